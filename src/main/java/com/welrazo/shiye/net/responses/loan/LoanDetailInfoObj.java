/*
 * Detailed loan-product record that LoanDetailResponse places directly into its detail list as a
 * row of its own, reporting code 3002 through baseType. It has the same descriptive fields as
 * LoanInfoObj, adds TypeName, and keeps the amount bounds as float. Identity is the ID alone, so
 * equals and hashCode ignore every descriptive field.
 */
package com.welrazo.shiye.net.responses.loan;

import com.welrazo.shiye.beans.BaseItem;

import java.util.Objects;

public class LoanDetailInfoObj extends BaseItem {

    private String TypeName;
    private String ID;
    private String Title;
    /**
     * RateType is an int, while the rate itself, RateVal, stays a String, so any arithmetic on the
     * rate needs parsing by the reader.
     */
    private int RateType;
    private String RateVal;
    private String UpdateTime;
    private String prepay;
    private String auditstate;
    private String releasetime;
    private String Uid;
    private String TypeID;
    private String loan_material;
    private String targetCustomer;
    private String qualityDemand;
    private String workflow;
    private String note;
    private String advantage;
    /**
     * Amount bounds are float here while the durations stay String, so a range check can compare
     * amounts directly but must convert durations first.
     */
    private float fromAmount;
    private float toAmount;
    private String fromDuration;
    private String toDuration;
    /**
     * LoanDetailResponse also passes this value into the LoanDetailSwichObj it builds, so the
     * switch row shows the same count this object holds.
     */
    private String pinglun_count;

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAuditstate() {
        return auditstate;
    }

    public void setAuditstate(String auditstate) {
        this.auditstate = auditstate;
    }

    public int getRateType() {
        return RateType;
    }

    public void setRateType(int rateType) {
        RateType = rateType;
    }

    public String getRateVal() {
        return RateVal;
    }

    public void setRateVal(String rateVal) {
        RateVal = rateVal;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getPrepay() {
        return prepay;
    }

    public void setPrepay(String prepay) {
        this.prepay = prepay;
    }

    public String getReleasetime() {
        return releasetime;
    }

    public void setReleasetime(String releasetime) {
        this.releasetime = releasetime;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String typeID) {
        TypeID = typeID;
    }

    public String getLoan_material() {
        return loan_material;
    }

    public void setLoan_material(String loan_material) {
        this.loan_material = loan_material;
    }

    public String getTargetCustomer() {
        return targetCustomer;
    }

    public void setTargetCustomer(String targetCustomer) {
        this.targetCustomer = targetCustomer;
    }

    public String getQualityDemand() {
        return qualityDemand;
    }

    public void setQualityDemand(String qualityDemand) {
        this.qualityDemand = qualityDemand;
    }

    public String getWorkflow() {
        return workflow;
    }

    public void setWorkflow(String workflow) {
        this.workflow = workflow;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public float getFromAmount() {
        return fromAmount;
    }

    /**
     * Takes an int, which Java widens to float on assignment, so 5000 is stored as 5000.0.
     */
    public void setFromAmount(int fromAmount) {
        this.fromAmount = fromAmount;
    }

    public float getToAmount() {
        return toAmount;
    }

    /**
     * Widens the int argument to float in the same way as setFromAmount.
     */
    public void setToAmount(int toAmount) {
        this.toAmount = toAmount;
    }

    public String getFromDuration() {
        return fromDuration;
    }

    public void setFromDuration(String fromDuration) {
        this.fromDuration = fromDuration;
    }

    public String getPinglun_count() {
        return pinglun_count;
    }

    public void setPinglun_count(String pinglun_count) {
        this.pinglun_count = pinglun_count;
    }

    public String getToDuration() {
        return toDuration;
    }

    public void setToDuration(String toDuration) {
        this.toDuration = toDuration;
    }

    /**
     * Equal only to another instance of exactly this class with the same ID. Two objects with ID
     * "12" compare equal even if their titles or amounts differ, and two with null IDs compare
     * equal too.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        LoanDetailInfoObj loanInfoObj = (LoanDetailInfoObj) obj;

        return Objects.equals(ID, loanInfoObj.ID);
    }

    /**
     * Hashes ID alone, matching equals, so a HashSet keeps one entry per ID.
     */
    @Override
    public int hashCode() {
        return Objects.hash(ID);
    }

    /**
     * Returns the fixed code 3002 for every instance.
     */
    @Override
    public int baseType() {
        return 3002;
    }
}
