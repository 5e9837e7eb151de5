/*
 * Holds a real-name record: trueName and numberID, the image strings positive, negative and
 * handpic, and an audit state with the reason given when the audit is not passed. It has no logic
 * beyond getters and setters. ServerRealNameObj holds comparable data under different field names
 * and its own status field.
 */
package com.welrazo.shiye.net.responses.personal;

public class RealNameEditObj {
    private String trueName;
    private String numberID;
    private String positive;
    private String negative;
    private String handpic;
    /**
     * Nothing in this class interprets the value; callers compare the raw string.
     */
    private String auditstate;          //	Y, 1:通过
    private String auditreason;         //	Y, 审核不通过时的原因

    public String getPositive() {
        return positive;
    }

    public void setPositive(String positive) {
        this.positive = positive;
    }

    public String getNegative() {
        return negative;
    }

    public void setNegative(String negative) {
        this.negative = negative;
    }

    public String getHandpic() {
        return handpic;
    }

    public void setHandpic(String handpic) {
        this.handpic = handpic;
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

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getNumberID() {
        return numberID;
    }

    public void setNumberID(String numberID) {
        this.numberID = numberID;
    }
}
