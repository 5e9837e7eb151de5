/*
 * Holds a mutable int value, starting at 0, exposed through a getter and a setter.
 */
package com.welrazo.shiye.ui.support.event;

public class ValueEvent {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }


}
