/*
 * Carries one text string, set at construction and read through its getter.
 */
package com.welrazo.shiye.ui.support.event;

public class TextEvent {
    private String text;

    public TextEvent(String text){
        this.text = text;
    }

    public String getText(){
        return text;
    }
}
