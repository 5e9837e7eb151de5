/*
 * Holds a qualification audit result from the server: a status code, a message and a list of image
 * strings. The status and message field names, qualidicate_message included, match
 * FacilitatorStatusObj, so the same codes can go to its getText, isClickable and getColor helpers.
 */
package com.welrazo.shiye.net.responses.personal;

import java.util.List;

public class ServerWorkObj {
    private String qualificate_audit_status;    //	1：审核通过  2：审核中 3：审核失败
    private String qualidicate_message;
    private List<String> qualification;         //	图片地址

    public String getQualificate_audit_status() {
        return qualificate_audit_status;
    }

    public void setQualificate_audit_status(String qualificate_audit_status) {
        this.qualificate_audit_status = qualificate_audit_status;
    }

    public String getQualidicate_message() {
        return qualidicate_message;
    }

    public void setQualidicate_message(String qualidicate_message) {
        this.qualidicate_message = qualidicate_message;
    }

    public List<String> getQualification() {
        return qualification;
    }

    public void setQualification(List<String> qualification) {
        this.qualification = qualification;
    }
}
