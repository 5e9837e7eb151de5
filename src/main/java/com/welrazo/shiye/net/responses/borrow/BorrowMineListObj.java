/*
 * One row of the owner's borrow list, a BaseItem identified by its id and type id. Alongside plain
 * string fields, it maps the audit state and status codes to string resource ids and color ints
 * for display. The mapping methods read across fields: status() looks at auditstate, while
 * auditstate() and getAudiColor() look at status.
 */
package com.welrazo.shiye.net.responses.borrow;

import android.graphics.Color;
import android.support.annotation.StringRes;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;

import java.util.Objects;

public class BorrowMineListObj extends BaseItem {

    private String id;
    private String TypeID;
    private String time;
    private String amount;
    private String status;
    private String auditstate;
    private String TypeName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String typeID) {
        TypeID = typeID;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAuditstate() {
        return auditstate;
    }

    public void setAuditstate(String auditstate) {
        this.auditstate = auditstate;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    /**
     * Audit codes "1", "3" and "2" give the success, in-progress and failed resource ids; null or
     * any other code gives R.string.empty.
     */
    @StringRes
    public int status() {
        if ("1".equals(getAuditstate())) {
            return R.string.check_success;
        } else if ("3".equals(getAuditstate())) {
            return R.string.check_ing;
        } else if ("2".equals(getAuditstate())) {
            return R.string.check_faild;
        }else {
            return R.string.empty;
        }
    }

    @StringRes
    public int auditstate() {
        if ("1".equals(getStatus())) {
            return R.string.open;
        } else {
            return R.string.close;
        }
    }

    public int getAudiColor() {
        if ("1".equals(getStatus())) {
            return Color.parseColor("#3ac939");
        } else {
            return Color.parseColor("#c9a439");
        }
    }


    /**
     * The color follows the audit code: "3" and "2" each get their own color, while "1", null and
     * anything else share the default.
     */
    public int getColor() {
        if ("3".equals(getAuditstate())) {
            return Color.parseColor("#c9a439");
        } else if ("2".equals(getAuditstate())) {
            return Color.parseColor("#ff0000");
        } else {
            return Color.parseColor("#666666");
        }
    }

    /**
     * Two rows are equal when id and TypeID both match, with null equal to null, and hashCode
     * hashes the same pair so hashed collections stay consistent. The getClass check keeps a
     * subclass from ever equaling this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BorrowMineListObj that = (BorrowMineListObj) o;
        return Objects.equals(id, that.id) &&
                Objects.equals(TypeID, that.TypeID);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, TypeID);
    }

    @Override
    public int baseType() {
        return 1005;
    }
}
