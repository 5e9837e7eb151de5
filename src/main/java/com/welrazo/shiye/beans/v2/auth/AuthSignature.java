/*
 * Plain holder for values exchanged while setting up an identity check: order and notify
 * identifiers, two keys and a sign time, and session ids for the whole check, the OCR stage and
 * the liveness stage. It also carries the name, number, status, step and liveness photo. Unlike
 * AuthInfo it is not a RealmObject, so Realm never stores it. Its getters and setters return and
 * store fields unchanged.
 */
package com.welrazo.shiye.beans.v2.auth;

/**
 * Final and with no declared constructor, so a new instance starts with every String null and with
 * step and authenStatus at 0.
 */
public final class AuthSignature {

    private String partner_order_id;

    private String notifyUrl;

    /**
     * 认证步骤
     */
    private int step;

    private String pub_key;

    private String security_key;


    /**
     * Held as a String; nothing here parses it or checks it as a time.
     */
    private String sign_time;

    /**
     * The three session ids are separate fields, so setting one leaves the other two as they were.
     */
    private String session_id;

    private String session_id_ocr;

    private String session_id_living;

    /**
     * 用户姓名
     */
    private String id_name;

    /**
     * 用户身份证号
     */
    private String id_number;

    /**
     * 认证状态
     */
    private int authenStatus;

    private String living_photo;


    public String getPub_key() {
        return pub_key;
    }

    public void setPub_key(String pub_key) {
        this.pub_key = pub_key;
    }

    public String getSecurity_key() {
        return security_key;
    }

    public void setSecurity_key(String security_key) {
        this.security_key = security_key;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public String getPartner_order_id() {
        return partner_order_id;
    }

    public void setPartner_order_id(String partner_order_id) {
        this.partner_order_id = partner_order_id;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getSession_id_ocr() {
        return session_id_ocr;
    }

    public void setSession_id_ocr(String session_id_ocr) {
        this.session_id_ocr = session_id_ocr;
    }

    public String getSession_id_living() {
        return session_id_living;
    }

    public void setSession_id_living(String session_id_living) {
        this.session_id_living = session_id_living;
    }


    public int getAuthenStatus() {
        return authenStatus;
    }

    public void setAuthenStatus(int authenStatus) {
        this.authenStatus = authenStatus;
    }

    public String getLiving_photo() {
        return living_photo;
    }

    public void setLiving_photo(String living_photo) {
        this.living_photo = living_photo;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getId_name() {
        return id_name;
    }

    public void setId_name(String id_name) {
        this.id_name = id_name;
    }
}
