/*
 * Holds one wage-card audit result: a state string, the reason text for a failed audit and a list
 * of image strings. Its fields match CreditReportObj one for one, but the two types are separate.
 */
package com.welrazo.shiye.net.responses.personal;

import java.util.List;

public class WageCardObj {
    private String auditstate;          //	Y, 1:通过
    private String auditreason;         //	Y, 审核不通过时的原因
    private List<String> image;          //	Y, 工资卡照片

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
