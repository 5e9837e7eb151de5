/*
 * Holds a product type's id and title with one icon string for the selected state and one for the
 * unselected state.
 */
package com.welrazo.shiye.net.responseV2.loan;

public class ProductTypeObj {
    /**
     * Shares id and both icon fields with ProductPublishTypeObj and adds a title, though neither
     * class extends or converts the other.
     */
    private int id;
    private String title;
    private String selectedIcon;
    private String unSelectedIcon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
