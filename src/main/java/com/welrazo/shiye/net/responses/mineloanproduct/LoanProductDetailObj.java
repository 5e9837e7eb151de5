/*
 * Holds the full detail of one loan product as a plain data object. Every field has a getter and a
 * setter, and there is no other logic. The class does not override equals, so two instances with
 * the same ID are still unequal. Amount, duration and prepay each pair an int identifier with text
 * values, and all rates, times and descriptive fields stay as raw strings.
 */
package com.welrazo.shiye.net.responses.mineloanproduct;

public class LoanProductDetailObj {

    /**
     * ID and TypeID are strings here, while amountID, durationID, prepayID and Status are ints;
     * any int field that is never set reads as 0.
     */
    private String ID;
    private String TypeID;
    /**
     * amountID is an int kept next to the fromamount and toamount bounds. The bounds stay text, so
     * a caller must parse them before comparing them as numbers.
     */
    private int amountID;
    private String fromamount;
    private String toamount;
    /**
     * Follows the same pattern as amountID: an int identifier beside the text bounds fromduration
     * and toduration.
     */
    private int durationID;
    private String fromduration;
    private String toduration;
    private String Title;
    /**
     * RateType and RateVal are both kept as strings; this class does no parsing or formatting of
     * the rate.
     */
    private String RateType;
    private String RateVal;
    /**
     * prepayID holds an int code and prepay holds the matching text; nothing here keeps the two
     * consistent.
     */
    private int prepayID;
    private String prepay;
    private String fee;
    private String releasetime;
    private String targetCustomer;
    private String qualityDemand;
    private String workflow;
    private String loan_material;
    private String note;
    /**
     * Status is an int here, whereas LoanMineListObj keeps Status as a string and tests it with
     * "1".equals, so that check cannot be reused on this class.
     */
    private int Status;
    private String auditresult;
    private String TypeName;
    /**
     * auditstate and auditresult are returned raw; unlike LoanMineListObj.status(), this class
     * maps neither of them to a resource.
     */
    private String auditstate;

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

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getRateType() {
        return RateType;
    }

    public void setRateType(String RateType) {
        this.RateType = RateType;
    }

    public String getReleasetime() {
        return releasetime;
    }

    public void setReleasetime(String releasetime) {
        this.releasetime = releasetime;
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

    public String getLoan_material() {
        return loan_material;
    }

    public void setLoan_material(String loan_material) {
        this.loan_material = loan_material;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns 0 when Status was never set, which cannot be told apart from an explicit 0.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getPrepay() {
        return prepay;
    }

    public void setPrepay(String prepay) {
        this.prepay = prepay;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getAuditstate() {
        return auditstate;
    }

    public void setAuditstate(String auditstate) {
        this.auditstate = auditstate;
    }

    public String getAuditresult() {
        return auditresult;
    }

    public void setAuditresult(String auditresult) {
        this.auditresult = auditresult;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public int getAmountID() {
        return amountID;
    }

    public void setAmountID(int amountID) {
        this.amountID = amountID;
    }

    public int getDurationID() {
        return durationID;
    }

    public void setDurationID(int durationID) {
        this.durationID = durationID;
    }

    public int getPrepayID() {
        return prepayID;
    }

    public void setPrepayID(int prepayID) {
        this.prepayID = prepayID;
    }

    public String getRateVal() {
        return RateVal;
    }

    public void setRateVal(String RateVal) {
        this.RateVal = RateVal;
    }

    public String getFromamount() {
        return fromamount;
    }

    public void setFromamount(String fromamount) {
        this.fromamount = fromamount;
    }

    public String getToamount() {
        return toamount;
    }

    public void setToamount(String toamount) {
        this.toamount = toamount;
    }

    public String getFromduration() {
        return fromduration;
    }

    public void setFromduration(String fromduration) {
        this.fromduration = fromduration;
    }

    public String getToduration() {
        return toduration;
    }

    public void setToduration(String toduration) {
        this.toduration = toduration;
    }
}
