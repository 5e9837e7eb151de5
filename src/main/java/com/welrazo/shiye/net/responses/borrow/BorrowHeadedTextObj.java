/*
 * Carries a single title string and nothing else, read and written through its getter and setter.
 */
package com.welrazo.shiye.net.responses.borrow;

public class BorrowHeadedTextObj {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
