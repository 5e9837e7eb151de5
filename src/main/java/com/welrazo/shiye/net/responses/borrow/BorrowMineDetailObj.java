/*
 * Holds one borrow record as seen by its owner, with every field stored as a string, and adds
 * helpers that turn coded fields into display values. The mortgage, repayment method, yes/no flags
 * and status codes are each compared against fixed strings and mapped to a string resource id. The
 * status code also drives a color int and a boolean. Each helper compares with the literal first,
 * so a null or unrecognized code falls to the final branch instead of throwing.
 */
package com.welrazo.shiye.net.responses.borrow;

import android.graphics.Color;
import android.support.annotation.StringRes;

import com.welrazo.shiye.R;

public class BorrowMineDetailObj {

    private String ID;
    private String TypeID;
    private String TypeName;
    private String amount;
    private String duration;
    private String phone;
    private String mortgage;
    private String repay_method;
    private String source;
    private String isbank;
    private String issalary;
    private String iswages;
    private String province;
    private String city;
    private String district;
    private String request_reason;
    /**
     * status is read by status(), statusColor() and statusBoolean(), and all three single out only
     * "1", so they always agree with each other.
     */
    private String status;
    private String auditstate;
    private String auditreason;

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String typeID) {
        TypeID = typeID;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMortgage() {
        return mortgage;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public String getRepay_method() {
        return repay_method;
    }

    public void setRepay_method(String repay_method) {
        this.repay_method = repay_method;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getIsbank() {
        return isbank;
    }

    public void setIsbank(String isbank) {
        this.isbank = isbank;
    }

    public String getIssalary() {
        return issalary;
    }

    public void setIssalary(String issalary) {
        this.issalary = issalary;
    }

    public String getIswages() {
        return iswages;
    }

    public void setIswages(String iswages) {
        this.iswages = iswages;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getRequest_reason() {
        return request_reason;
    }

    public void setRequest_reason(String request_reason) {
        this.request_reason = request_reason;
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

    public String getAuditreason() {
        return auditreason;
    }

    public void setAuditreason(String auditreason) {
        this.auditreason = auditreason;
    }

    /**
     * Maps the mortgage code: "1" gives R.string.house, "2" gives R.string.car, and any other
     * value or null gives R.string.other.
     */
    @StringRes
    public int mortgage() {
        if ("1".equals(getMortgage())) {
            return R.string.house;
        } else if ("2".equals(getMortgage())) {
            return R.string.car;
        } else {
            return R.string.other;
        }
    }

    /**
     * Repayment codes "1", "2" and "3" map to the bank, alipay and wechat resource ids; any other
     * value, such as "0" or null, gives R.string.refund_type_unknow.
     */
    @StringRes
    public int repayMethod() {
        if ("1".equals(getRepay_method())) {
            return R.string.refund_type_bank;
        } else if ("2".equals(getRepay_method())) {
            return R.string.refund_type_alipay;
        } else if ("3".equals(getRepay_method())) {
            return R.string.refund_type_wechat;
        } else {
            return R.string.refund_type_unknow;
        }
    }

    /**
     * Decided by the isbank field: only "1" gives R.string.have, and every other value, including
     * null and "0", gives R.string.not.
     */
    @StringRes
    public int isBlank() {
        if ("1".equals(getIsbank())) {
            return R.string.have;
        } else {
            return R.string.not;
        }
    }

    /**
     * The same rule is applied here to issalary, and isWages below applies it to iswages; the two
     * are separate fields and are never combined.
     */
    @StringRes
    public int isSalary() {
        if ("1".equals(getIssalary())) {
            return R.string.have;
        } else {
            return R.string.not;
        }
    }

    @StringRes
    public int isWages() {
        if ("1".equals(getIswages())) {
            return R.string.have;
        } else {
            return R.string.not;
        }
    }

    @StringRes
    public int status() {
        if ("1".equals(getStatus())) {
            return R.string.open;
        } else {
            return R.string.close;
        }
    }

    /**
     * Returns a color int parsed from one of two fixed hex strings, chosen by the same "1" test as
     * status(), so the text and the color match for any status value.
     */
    public int statusColor() {
        if ("1".equals(getStatus())) {
            return Color.parseColor("#3ac939");
        } else {
            return Color.parseColor("#b5b5b5");
        }
    }

    /**
     * Boolean form of the same test: true only when status is exactly "1".
     */
    public boolean statusBoolean() {
        if ("1".equals(getStatus())) {
            return true;
        } else {
            return false;
        }
    }
}
