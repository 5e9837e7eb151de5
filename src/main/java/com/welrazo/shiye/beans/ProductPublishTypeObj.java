/*
 * Holds a publish type's id and two icon strings, one for the selected state and one for the
 * unselected state.
 */
package com.welrazo.shiye.beans;

public class ProductPublishTypeObj {
    private int id;
    /**
     * Both icons are plain strings and stay null until their setters run.
     */
    private String selectedIcon;
    private String unSelectedIcon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public String getUnSelectedIcon() {
        return unSelectedIcon;
    }

    public void setUnSelectedIcon(String unSelectedIcon) {
        this.unSelectedIcon = unSelectedIcon;
    }
}
