/*
 * Loan-product record that, unlike LoanDetailInfoObj, is not itself a BaseItem; getArray instead
 * wraps it into two row objects. It holds the same descriptive fields, with int amount bounds and
 * String durations. It defines no equals or hashCode, so two instances compare by reference.
 */
package com.welrazo.shiye.net.responses.loan;

import com.welrazo.shiye.beans.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class LoanInfoObj {

    /**
     * Only stored here; no method in this class uses ID for identity.
     */
    private String ID;
    private String Title;
    /**
     * RateType is an int code while RateVal is kept as text, so any calculation must parse RateVal
     * first.
     */
    private int RateType;
    private String RateVal;
    private String UpdateTime;
    private String prepay;
    private String releasetime;
    private String Uid;
    private String TypeID;
    private String loan_material;
    /**
     * Kept as raw text; this class does not interpret the audit state.
     */
    private String auditstate;
    private String targetCustomer;
    private String qualityDemand;
    private String workflow;
    private String note;
    private String advantage;
    /**
     * Amount bounds are int, so they hold whole amounts only; the durations below stay String.
     */
    private int fromAmount;
    private int toAmount;
    private String fromDuration;
    private String toDuration;
    /**
     * Stored as a String, so a count such as "12" must be parsed before any arithmetic.
     */
    private String pinglun_count;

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

    public int getFromAmount() {
        return fromAmount;
    }

    /**
     * Stores the int unchanged; nothing here enforces that fromAmount stays at or below toAmount.
     */
    public void setFromAmount(int fromAmount) {
        this.fromAmount = fromAmount;
    }

    public int getToAmount() {
        return toAmount;
    }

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
     * Builds a new two-row list on each call: first a LoanPingLunCountObj, then a
     * LoanadapterInfoObj, both built from this same instance. The order is fixed, so a caller that
     * treats index 0 as the count row relies on it.
     */
    public List<BaseItem> getArray(){
        List<BaseItem> arr = new ArrayList<>();
        arr.add(new LoanPingLunCountObj(this));
        arr.add(new LoanadapterInfoObj(this));
        return arr;
    }
}
