/*
 * Holds one card entry: an id, two separate money strings, actual_money and display_money, and a
 * checked flag.
 */
package com.welrazo.shiye.net.responses.finance;

public class TimeCardObj {
    private String id;
    private String actual_money;
    private String display_money;
    /**
     * Mutable selection state, false by default; this class does not clear other entries when one
     * is checked, so any one-of-many rule lies with the caller.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActual_money() {
        return actual_money;
    }

    public void setActual_money(String actual_money) {
        this.actual_money = actual_money;
    }

    public String getDisplay_money() {
        return display_money;
    }

    public void setDisplay_money(String display_money) {
        this.display_money = display_money;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
