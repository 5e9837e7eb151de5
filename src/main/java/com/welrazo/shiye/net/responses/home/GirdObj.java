/*
 * Holds one entry of an id and a name, both Strings, read and written through plain getters and
 * setters.
 */
package com.welrazo.shiye.net.responses.home;

public class GirdObj {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
