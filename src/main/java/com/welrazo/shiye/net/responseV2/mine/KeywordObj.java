/*
 * Plain holder of a keyword's name and integer type, filled through its setters and read back
 * through its getters.
 */
package com.welrazo.shiye.net.responseV2.mine;

public class KeywordObj {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
