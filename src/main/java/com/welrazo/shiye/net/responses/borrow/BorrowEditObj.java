/*
 * Holds a borrow request as loaded for editing: its type, amount, duration, contact and location
 * details, yes/no style flags, the reason given, and the status and audit outcome. Almost every
 * value, numbers and flags included, is kept as a String; only repay_method is an int, so it reads
 * as 0 when never set while the String fields read as null. The class has no logic; callers set
 * and read each field through a getter and setter pair whose name keeps the field's own spelling,
 * such as getRepay_method.
 */
package com.welrazo.shiye.net.responses.borrow;

public class BorrowEditObj {
    private String ID;
    private String TypeID;
    private String TypeName;
    /**
     * Amount and duration are Strings, so any arithmetic on them needs a parse by the caller that
     * copes with null or non-numeric text.
     */
    private String amount;
    private String duration;
    private String phone;
    private String mortgage;
    /**
     * The only primitive field: its default is 0, not null, so an absent value cannot be told
     * apart from a real 0.
     */
    private int repay_method;
    private String source;
    /**
     * These three flags are Strings as well; no values for them are checked here.
     */
    private String isbank;
    private String issalary;
    private String iswages;
    private String province;
    private String city;
    private String district;
    private String request_reason;
    private String status;
    /**
     * Audit state and reason travel together; this class neither links them nor decodes the state.
     */
    private String auditstate;
    private String auditreason;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String TypeID) {
        this.TypeID = TypeID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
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

    public int getRepay_method() {
        return repay_method;
    }

    public void setRepay_method(int repay_method) {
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
}
