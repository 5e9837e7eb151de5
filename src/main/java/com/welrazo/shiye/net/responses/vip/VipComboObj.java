/*
 * Holds the id, title and amount of one offer entry as plain strings with getters and setters.
 */
package com.welrazo.shiye.net.responses.vip;

public class VipComboObj {
    private String id;
    private String title;
    /**
     * Kept as text, so any arithmetic or formatting is left to the caller.
     */
    private String amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
