/*
 * Every field is a String filled through setters, and the item reports the fixed type code 1004
 * through BaseItem whatever its contents.
 */
package com.welrazo.shiye.net.responses.business;

import android.support.annotation.StringRes;
import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;

/**
 * An insurance policy in the list; idStatus() maps its audit state to text.
 */
public class BusinessObj extends BaseItem {
    private String id;
    private String company;
    private String year;
    private String month;
    private String day;
    private String auditstate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getAuditstate() {
        return auditstate;
    }

    public void setAuditstate(String auditstate) {
        this.auditstate = auditstate;
    }

    @Override
    public int baseType() {
        return 1004;
    }

    /**
     * Compares with "1".equals so a null auditstate throws nothing and falls through: "1" gives
     * check_success, "2" check_ing, "3" check_faild, and null or any other value R.string.empty.
     * The result is a resource id, not text, so the caller must resolve it.
     */
    @StringRes
    public int idStatus() {
        if ("1".equals(auditstate)) {
            return R.string.check_success;
        } else if ("2".equals(auditstate)) {
            return R.string.check_ing;
        } else if ("3".equals(auditstate)) {
            return R.string.check_faild;
        }
        return R.string.empty;
    }
}
