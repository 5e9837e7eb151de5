/*
 * Describes one car list row by id, brand, type name and audit state. Three helpers turn a state
 * value into display text, a color, and whether the row reacts to taps. baseType gives every
 * instance the same fixed value for BaseItem.
 */
package com.welrazo.shiye.net.responses.voiture;

import android.graphics.Color;
import android.support.annotation.StringRes;
import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;

/**
 * A car in the list. The helpers map an audit state ("1" passed, "2" in review, "3" failed) to text and color.
 */
public class VoitureObj extends BaseItem {
    private String id;
    private String brand;
    private String carTypeName;
    private String auditstate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getAuditstate() {
        return auditstate;
    }

    public void setAuditstate(String auditstate) {
        this.auditstate = auditstate;
    }

    @Override
    public int baseType() {
        // Constant for every instance, whatever its fields hold.
        return 3008;
    }

    /**
     * Works on the value passed in rather than on auditstate, so a caller passes getAuditstate()
     * explicitly; calling equals on the literal keeps a null value from throwing.
     */
    @StringRes
    public int getText(String value) {
        if ("1".equals(value)) {
            return R.string.check_success;
        } else if ("2".equals(value)) {
            return R.string.check_ing;
        } else if ("3".equals(value)) {
            return R.string.check_faild;
        }
        // Null, empty or any unknown state maps to the empty string resource.
        return R.string.empty;
    }

    public int getColor(String value) {
        if ("1".equals(value)) {
            return Color.parseColor("#3ac939");
        } else if ("2".equals(value)) {
            return Color.parseColor("#c9a439");
        } else if ("3".equals(value)) {
            return Color.parseColor("#ff0000");
        }
        // Any other value, null included, gets grey #666666.
        return Color.parseColor("#666666");
    }

    /**
     * In-review cars cannot be opened; passed ones open read-only.
     */
    public boolean isClickable() {
        // Only the exact string "2" blocks taps; null, empty or any other state leaves the row
        // clickable.
        return !"2".equals(auditstate);
    }
}
