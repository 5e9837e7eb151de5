/*
 * Holds two separate audits side by side, one for a social-security image and one for a wage
 * image, each with its own image string, state and reason. Unlike CreditReportObj and WageCardObj,
 * each image is a single string rather than a list. It has only getters and setters, and nothing
 * links the two state fields.
 */
package com.welrazo.shiye.net.responses.personal;

public class SocialSecurityEditObj {
    private String sbimage;             //	string 社保照片
    private String wageimage;           //	string 工资照片
    /**
     * Kept apart from wageauditstate, so one audit can pass while the other does not.
     */
    private String sbauditstate;        //	string 社保审核状态 1:通过
    private String sbauditreason;       //	string 社保审核状态 如果未通过，给出审核原因
    private String wageauditstate;      //	string 工资审核状态 1:通过
    private String wageauditreason;     //	string 工资审核状态 如果未通过，给出审核原因

    public String getSbimage() {
        return sbimage;
    }

    public void setSbimage(String sbimage) {
        this.sbimage = sbimage;
    }

    public String getWageimage() {
        return wageimage;
    }

    public void setWageimage(String wageimage) {
        this.wageimage = wageimage;
    }

    public String getSbauditstate() {
        return sbauditstate;
    }

    public void setSbauditstate(String sbauditstate) {
        this.sbauditstate = sbauditstate;
    }

    public String getSbauditreason() {
        return sbauditreason;
    }

    public void setSbauditreason(String sbauditreason) {
        this.sbauditreason = sbauditreason;
    }

    public String getWageauditstate() {
        return wageauditstate;
    }

    public void setWageauditstate(String wageauditstate) {
        this.wageauditstate = wageauditstate;
    }

    public String getWageauditreason() {
        return wageauditreason;
    }

    public void setWageauditreason(String wageauditreason) {
        this.wageauditreason = wageauditreason;
    }
}
