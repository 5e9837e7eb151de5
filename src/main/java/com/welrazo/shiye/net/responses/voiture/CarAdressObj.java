/*
 * Holds a single name string with a getter and setter.
 */
package com.welrazo.shiye.net.responses.voiture;

public class CarAdressObj {
    private String Name;

    
    public String getName() {
        return Name;
    }

    public void setName(String value) {
        this.Name = value;
    }
}
