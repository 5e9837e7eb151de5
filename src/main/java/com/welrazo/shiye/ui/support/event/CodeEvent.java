/*
 * Carries a single integer code, set at construction and read through its getter.
 */
package com.welrazo.shiye.ui.support.event;

public class CodeEvent {

    private int code;
    public CodeEvent(int code){
        this.code = code;
    }


    public int getCode() {
        return code;
    }
}
