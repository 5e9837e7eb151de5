/*
 * Holds one row of a personal loan list and turns its raw string codes into display text and
 * colours. status() and getColor() read auditstate, while auditstate() and getAudiColor() read
 * Status, so each method name points at the other field. equals and hashCode use only ID and
 * TypeID, so two rows with the same pair are equal even when their amounts or states differ.
 */
package com.welrazo.shiye.net.responses.loan;

import android.graphics.Color;
import android.support.annotation.StringRes;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;

import java.util.Objects;

/**
 * 个人贷款
 */
public class LoanMineListObj extends BaseItem {

    private String ID;
    private String TypeID;
    private String auditstate;
    private String classname;
    private String amount;
    private String Status;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String TypeID) {
        this.TypeID = TypeID;
    }

    public String getAuditstate() {
        return auditstate;
    }

    public void setAuditstate(String auditstate) {
        this.auditstate = auditstate;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @StringRes
    public int status() {
        // Audit code "1" gives the success text, "3" the in-progress text and "2" the failure
        // text; null or any other value gives the empty resource.
        if ("1".equals(getAuditstate())) {
            return R.string.check_success;
        } else if ("3".equals(getAuditstate())) {
            return R.string.check_ing;
        } else if ("2".equals(getAuditstate())) {
            return R.string.check_faild;
        } else {
            return R.string.empty ;
        }
    }

    @StringRes
    public int auditstate() {
        // Only the exact string "1" selects the open text; null, "0" or any other value selects
        // close.
        if ("1".equals(getStatus())) {
            return R.string.open;
        } else {
            return R.string.close;
        }
    }

    public int getAudiColor() {
        // Uses the same "1" test as auditstate(), so this colour and the open/close text always
        // agree.
        if ("1".equals(getStatus())) {
            return Color.parseColor("#3ac939");
        } else {
            return Color.parseColor("#c9a439");
        }
    }

    public int getColor() {
        // Unlike status(), code "1" gets no colour of its own; it shares the #666666 default with
        // null and unknown codes.
        if ("3".equals(getAuditstate())) {
            return Color.parseColor("#c9a439");
        } else if ("2".equals(getAuditstate())) {
            return Color.parseColor("#ff0000");
        } else {
            return Color.parseColor("#666666");
        }
    }

    @Override
    public int baseType() {
        return 1006;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LoanMineListObj)) return false;
        LoanMineListObj that = (LoanMineListObj) obj;
        // hashCode hashes the same two fields, so equal rows also hash alike and hash-based
        // collections treat them as one row.
        return Objects.equals(ID, that.ID) &&
                Objects.equals(TypeID, that.TypeID);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ID, TypeID);
    }
}
