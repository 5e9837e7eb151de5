/*
 * Holds one entry of a type code and its title, both Strings, each null until set.
 */
package com.welrazo.shiye.net.responses.loan;

public class LoanDetailTypeObj {
    private String type;
    private String title;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
