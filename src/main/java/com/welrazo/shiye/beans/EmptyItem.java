/*
 * Builds the empty-list row from an image resource, a title and a message; only the message has a
 * getter in this class.
 */
package com.welrazo.shiye.beans;

/**
 * The placeholder row shown when a list is empty.
 */
public class EmptyItem extends BaseItem {
    private int imageRes;
    private String title;
    private String message;

    public EmptyItem(int imageRes, String title, String message) {
        this.imageRes = imageRes;
        this.title = title;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int baseType() {
        return 1003;
    }
}
