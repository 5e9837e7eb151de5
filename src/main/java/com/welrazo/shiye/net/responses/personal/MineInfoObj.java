/*
 * Holds per-item verification status codes for a user's profile screen and turns them into
 * drawables, label strings, colours and clickability. Most status getters return the deserialized
 * field, but the identity status is recomputed from a local Realm record on every read. The
 * drawable methods read statuses through the getters, while idStatus, statusColor and IdClickable
 * take a code argument. Codes "1", "2" and "3" each get their own look, and any other value, null
 * included, takes the default.
 */
package com.welrazo.shiye.net.responses.personal;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.beans.v2.auth.AuthInfo;
import com.welrazo.shiye.utils.ErrorHandler;

import io.realm.Realm;

public class MineInfoObj {
    /**
     * Written by setIdcard_status, but getIdcard_status does not read it and derives its value
     * from Realm instead.
     */
    private String idcard_status;
    private String marry_status;
    private String wages_status;
    private String credit_status;
    private String othercredit_status;
    private String degree_status;
    private String salary_status;
    private String house_status;
    /**
     * Inserted as-is into the houseMessage text; being a string, it is not checked as a number.
     */
    private String house_count;
    private String car_status;
    private String car_count;
    /**
     * Distinct from car_status: getVoitureDrawable and voitureMessage read car_status, and only
     * the plain getter reads this one.
     */
    private String carstatus;
    private String insurance_status;
    private String department_status;
    private String creditcard_status;

    public String getHouse_status() {
        return house_status;
    }

    public void setHouse_status(String house_status) {
        this.house_status = house_status;
    }

    public String getCar_status() {
        return car_status;
    }

    public void setCar_status(String car_status) {
        this.car_status = car_status;
    }

    public String getSalary_status() {
        return salary_status;
    }

    public void setSalary_status(String salary_status) {
        this.salary_status = salary_status;
    }

    public String getMarry_status() {
        return marry_status;
    }

    public void setMarry_status(String marry_status) {
        this.marry_status = marry_status;
    }

    public String getWages_status() {
        return wages_status;
    }

    public void setWages_status(String wages_status) {
        this.wages_status = wages_status;
    }

    public String getInsurance_status() {
        return insurance_status;
    }

    public void setInsurance_status(String insurance_status) {
        this.insurance_status = insurance_status;
    }

    public String getCreditcard_status() {
        return creditcard_status;
    }

    public void setCreditcard_status(String creditcard_status) {
        this.creditcard_status = creditcard_status;
    }

    public String getDepartment_status() {
        return department_status;
    }

    public void setDepartment_status(String department_status) {
        this.department_status = department_status;
    }

    public String getCredit_status() {
        return credit_status;
    }

    public void setCredit_status(String credit_status) {
        this.credit_status = credit_status;
    }

    // Derived from the locally stored auth progress, not from the server field
    public String getIdcard_status() {
        // The finally block closes this instance on every path, including when the query throws,
        // so each read opens and releases its own Realm.
        Realm realm = Realm.getDefaultInstance();
        String status;
        try {
            // Takes the first auth record for the current account's user id; if
            // getCurrentAccount() returns null, the resulting exception lands in the catch and
            // yields "-1".
            AuthInfo obj = realm.where(AuthInfo.class).equalTo("userId", AccountObj.getCurrentAccount().getUserId()).findFirst();
            // A step of 5 or more counts as verified; a missing record or a step of 4 gives "-1",
            // which idStatus maps to borrow_publish_authenticate.
            if (obj != null && obj.getStep() >= 5) {
                status = "1";
            } else {
                status = "-1";
            }
        } catch (Exception e) {
            // Failures are reported through ErrorHandler and treated as not verified instead of
            // reaching the caller.
            status = "-1";
            ErrorHandler.handleError(e);
        } finally {
            realm.close();
        }
        return status;
    }

    public void setIdcard_status(String idcard_status) {
        this.idcard_status = idcard_status;
    }

    public String getOthercredit_status() {
        return othercredit_status;
    }

    public void setOthercredit_status(String othercredit_status) {
        this.othercredit_status = othercredit_status;
    }

    public String getDegree_status() {
        return degree_status;
    }

    public void setDegree_status(String degree_status) {
        this.degree_status = degree_status;
    }

    public String getCar_count() {
        return car_count;
    }

    public void setCar_count(String car_count) {
        this.car_count = car_count;
    }

    public String getHouse_count() {
        return house_count;
    }

    public void setHouse_count(String house_count) {
        this.house_count = house_count;
    }

    public String getCarstatus() {
        return carstatus;
    }

    public void setCarstatus(String carstatus) {
        this.carstatus = carstatus;
    }

    /**
     * Wrapper for a payload that nests the object under "info".
     */
    public static class Info{
        private MineInfoObj info;

        public MineInfoObj getInfo() {
            return info;
        }

        public void setInfo(MineInfoObj info) {
            this.info = info;
        }
    }

    //未认证 -1
    //未填写 0
    //			已认证 1
    //审核中 2
    //审核失败 3
    @StringRes
    public int idStatus(String status){
        // Any code outside the listed set, such as null or an empty string, gives to_fill_in, so
        // an absent status reads the same as "0".
        return  "1".equals(status) ? R.string.check_success :
                "2".equals(status) ? R.string.check_ing :
                "3".equals(status) ? R.string.check_faild :
                "-1".equals(status) ? R.string.borrow_publish_authenticate :
                R.string.to_fill_in;
    }
    @DrawableRes
    public int getIdDrawable(){
        // Each comparison calls getIdcard_status again, so one call can run up to three Realm
        // queries; for a verified user the first query returns "1" and stops there, while "-1"
        // runs all three.
        return "1".equals(getIdcard_status()) ? R.drawable.mine_info_identity_success :
                "2".equals(getIdcard_status()) ? R.drawable.mine_info_identity_ing :
                        "3".equals(getIdcard_status()) ? R.drawable.mine_info_identity_fail : R.drawable.mine_info_identity;
    }
    @DrawableRes
    public int getMarryDrawable(){
        // An unknown or null status picks the plain icon without a success, ing or fail suffix,
        // the same as in the other drawable methods.
        return "1".equals(getMarry_status()) ? R.drawable.mine_info_marry_success :
                "2".equals(getMarry_status()) ? R.drawable.mine_info_marry_ing :
                        "3".equals(getMarry_status()) ? R.drawable.mine_info_marry_fail : R.drawable.mine_info_marry;
    }
    @DrawableRes
    public int getSecurityDrawable(){
        // The social-security icon follows wages_status, not insurance_status, which drives
        // getInsuranceDrawable.
        return "1".equals(getWages_status()) ? R.drawable.mine_info_social_security_success :
                "2".equals(getWages_status()) ? R.drawable.mine_info_social_security_ing :
                        "3".equals(getWages_status()) ? R.drawable.mine_info_social_security_fail : R.drawable.mine_info_social_security;
    }
    @DrawableRes
    public int getWageDrawable(){
        // The wage-card icon follows salary_status, not wages_status.
        return "1".equals(getSalary_status()) ? R.drawable.mine_info_wage_card_success :
                "2".equals(getSalary_status()) ? R.drawable.mine_info_wage_card_ing :
                        "3".equals(getSalary_status()) ? R.drawable.mine_info_wage_card_fail : R.drawable.mine_info_wage_card;
    }
    @DrawableRes
    public int getCreditDrawable(){
        return "1".equals(getCredit_status()) ? R.drawable.mine_info_credit_investigation_success :
                "2".equals(getCredit_status()) ? R.drawable.mine_info_credit_investigation_ing :
                        "3".equals(getCredit_status()) ? R.drawable.mine_info_credit_investigation_fail : R.drawable.mine_info_credit_investigation;
    }
    @DrawableRes
    public int getHouseDrawable(){
        return "1".equals(getHouse_status()) ? R.drawable.mine_info_house_estates_success :
                "2".equals(getHouse_status()) ? R.drawable.mine_info_house_estates_ing :
                        "3".equals(getHouse_status()) ? R.drawable.mine_info_house_estates_fail : R.drawable.mine_info_house_estates;
    }
    @DrawableRes
    public int getVoitureDrawable(){
        // Reads car_status; carstatus plays no part here.
        return "1".equals(getCar_status()) ? R.drawable.mine_info_voiture_success :
                "2".equals(getCar_status()) ? R.drawable.mine_info_voiture_ing :
                        "3".equals(getCar_status()) ? R.drawable.mine_info_voiture_fail : R.drawable.mine_info_voiture;
    }
    @DrawableRes
    public int getInsuranceDrawable(){
        return "1".equals(getInsurance_status()) ? R.drawable.mine_info_commercial_success :
                "2".equals(getInsurance_status()) ? R.drawable.mine_info_commercial_ing :
                        "3".equals(getInsurance_status()) ? R.drawable.mine_info_commercial_fail : R.drawable.mine_info_commercial;
    }
    @DrawableRes
    public int getOtherCreditDrawable(){
        return "1".equals(getOthercredit_status()) ? R.drawable.mine_info_suppermentary_success :
                "2".equals(getOthercredit_status()) ? R.drawable.mine_info_suppermentary_ing :
                        "3".equals(getOthercredit_status()) ? R.drawable.mine_info_suppermentary_fail : R.drawable.mine_info_suppermentary;
    }

    public int statusColor(String status){
        // Codes "1" to "3" use the same colours as FacilitatorStatusObj.getColor, but "-1", "0"
        // and null fall to a different default value.
        return  "1".equals(status) ? Color.parseColor("#3ac939") :
                "2".equals(status) ? Color.parseColor("#c9a439") :
                        "3".equals(status) ? Color.parseColor("#ff0000") : Color.parseColor("#b5b5b5");
    }
    public boolean IdClickable(String status){
        // Only "1" and "2" block taps; "3", "-1" and null stay clickable, unlike
        // FacilitatorStatusObj.isClickable, which blocks only "2".
        return !"1".equals(status) && !"2".equals(status);
    }

    public String houseMessage(Context context) {
        // With house_status "1" and house_count "2" this gives the check_success text followed by
        // "(2套)"; a null count prints "null" inside the brackets.
        return String.format("%s(%s套)", context.getString(idStatus(getHouse_status())), getHouse_count());
    }

    public String voitureMessage(Context context) {
        // Uses the same format and label mapping as houseMessage, driven by car_status and
        // car_count.
        return String.format("%s(%s套)", context.getString(idStatus(getCar_status())), getCar_count());
    }
}
