/*
 * Holds one credit-report audit result: a state string, the reason text used when the audit is not
 * passed, and a list of image strings. It has only plain getters and setters.
 */
package com.welrazo.shiye.net.responses.personal;

import java.util.List;

public class CreditReportObj {
    private String auditstate;          //	Y, 1:通过
    private String auditreason;         //	Y, 审核不通过时的原因
    private List<String> image;          //	Y, 征信报告照片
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

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }
}
