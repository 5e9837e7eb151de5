/*
 * Realm row holding one user's identity check: ID number and name, card type, validity, the
 * captured photos, the status and the progress step. AccountObj.getRealName looks this row up by
 * userId. It returns id_name only when step is at least 5; anything lower reads as no real name.
 */
package com.welrazo.shiye.beans.v2.auth;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 数据实体
 *
 */
public class AuthInfo extends RealmObject {

    private String             id_number;

    /// 姓名
    private String             id_name;

    /**
     * Separate from AccountObj.gender; nothing here keeps the two in step.
     */
    private int gender;

    /// 身份证类型
    private int              card_type;

    /// 有效期
    private String             validity_period;

    /// 身份证正面图片
    private String             idcard_front_photo;

    /// 身份证背面图片

    private String             idcard_back_photo;

    /// 身份证头像图片
    private String             idcard_portrait_photo;

    /// 活体照片
    private String             living_photo;

    // 认证状态
    private int             authenStatus;

    /// 认证步骤  5：认证完成
    private int step;

    /**
     * Kept as a String, unlike the int authenStatus, and nothing here parses it.
     */
    private String            expire_status;

    /**
     * The boxed Long primary key allows at most one row per user. getRealName matches it against
     * AccountObj's long userId.
     */
    @PrimaryKey
    private Long userId;

    /**
     * Realm needs a public no-argument constructor to build instances from stored rows.
     */
    public AuthInfo() {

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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getCard_type() {
        return card_type;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

    public String getValidity_period() {
        return validity_period;
    }

    public void setValidity_period(String validity_period) {
        this.validity_period = validity_period;
    }

    public String getIdcard_front_photo() {
        return idcard_front_photo;
    }

    public void setIdcard_front_photo(String idcard_front_photo) {
        this.idcard_front_photo = idcard_front_photo;
    }

    public String getIdcard_back_photo() {
        return idcard_back_photo;
    }

    public void setIdcard_back_photo(String idcard_back_photo) {
        this.idcard_back_photo = idcard_back_photo;
    }

    public String getIdcard_portrait_photo() {
        return idcard_portrait_photo;
    }

    public void setIdcard_portrait_photo(String idcard_portrait_photo) {
        this.idcard_portrait_photo = idcard_portrait_photo;
    }

    public int getAuthenStatus() {
        return authenStatus;
    }

    public void setAuthenStatus(int authenStatus) {
        this.authenStatus = authenStatus;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getExpire_status() {
        return expire_status;
    }

    public void setExpire_status(String expire_status) {
        this.expire_status = expire_status;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

}
