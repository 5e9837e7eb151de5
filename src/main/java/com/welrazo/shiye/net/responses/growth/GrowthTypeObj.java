/*
 * Holds one type choice as an ID and a Name, both Strings, each null until set by its setter.
 */
package com.welrazo.shiye.net.responses.growth;

public class GrowthTypeObj {
    private String ID;
    private String Name;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
