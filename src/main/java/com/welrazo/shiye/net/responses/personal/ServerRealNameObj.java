/*
 * Holds a real-name record as the server returns it: name, ID number, three image strings, and an
 * identity audit state with its failure message. It has only getters and setters. The state codes
 * are the ones MineInfoObj.idStatus turns into labels, and id_audit_state and id_message share
 * their names with fields of FacilitatorStatusObj.
 */
package com.welrazo.shiye.net.responses.personal;

public class ServerRealNameObj {
    private String trueName;
    private String numberID;
    private String idcard_image;
    private String idcard_image_positive;
    private String idcard_image_negative;
    /**
     * "0" is not among the listed codes, though MineInfoObj.idStatus would give it, like any
     * unlisted value, the to_fill_in label.
     */
    private String id_audit_state;      //	-1：未填写 1：审核通过 2：审核中 3：审核失败
    private String id_message;          //	审核失败原因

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

    public String getIdcard_image() {
        return idcard_image;
    }

    public void setIdcard_image(String idcard_image) {
        this.idcard_image = idcard_image;
    }

    public String getIdcard_image_positive() {
        return idcard_image_positive;
    }

    public void setIdcard_image_positive(String idcard_image_positive) {
        this.idcard_image_positive = idcard_image_positive;
    }

    public String getIdcard_image_negative() {
        return idcard_image_negative;
    }

    public void setIdcard_image_negative(String idcard_image_negative) {
        this.idcard_image_negative = idcard_image_negative;
    }

    public String getId_audit_state() {
        return id_audit_state;
    }

    public void setId_audit_state(String id_audit_state) {
        this.id_audit_state = id_audit_state;
    }

    public String getId_message() {
        return id_message;
    }

    public void setId_message(String id_message) {
        this.id_message = id_message;
    }
}
