/*
 * Extends the borrower order row with the details of one order: names, company, location, text
 * flags, request reason, audit reason and service contact. It inherits orderStatus, status(),
 * getTextColor() and equality from BorrowOrderObj, so the extra fields here do not affect equals
 * or hashCode. getDataSatus turns a "1"-coded flag into have/not text. isCall returns a yes/no
 * answer for each order status, which for status 0 depends on whether the current account is a
 * facilitator.
 */
package com.welrazo.shiye.net.responses.order;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.v2.AccountObj;

public class BorrowOrderDetailObj extends BorrowOrderObj {

    private String trueName;
    private String NickName;
    private String UserName;
    private String Company;
    /**
     * iswages, isbank and issalary are raw text flags; getDataSatus can turn a string flag like
     * these into display text.
     */
    private String iswages;
    private String source;
    private String isbank;
    private String issalary;
    private String province;
    private String city;
    private String district;
    private String rid;
    private String message;
    private String request_reason;
    private String service_nick;
    private String service_phone;
    private String auditreason;

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getAuditreason() {
        return auditreason;
    }

    public void setAuditreason(String auditreason) {
        this.auditreason = auditreason;
    }

    public String getService_nick() {
        return service_nick;
    }

    public void setService_nick(String service_nick) {
        this.service_nick = service_nick;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public String getIswages() {
        return iswages;
    }

    public void setIswages(String iswages) {
        this.iswages = iswages;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getIsbank() {
        return isbank;
    }

    public void setIsbank(String isbank) {
        this.isbank = isbank;
    }

    public String getIssalary() {
        return issalary;
    }

    public void setIssalary(String issalary) {
        this.issalary = issalary;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequest_reason() {
        return request_reason;
    }

    public void setRequest_reason(String request_reason) {
        this.request_reason = request_reason;
    }


    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public int getDataSatus(String data) {
        if ("1".equals(data)) {
            return R.string.have;
        } else {
            return R.string.not;
        }
    }

    public boolean isCall() {
        // The role is read from the current account at call time, so the same order can give
        // different answers for different logged-in users.
        boolean isFacilitator = AccountObj.getCurrentAccount().isFacilitator();
        // Status 0 gives true only for a non-facilitator, 1 and 4 to 8 give true for every
        // account, and 2, 3 and any other value, including negatives, give false. For example,
        // orderStatus 5 with a facilitator account returns true.
        switch (getOrderStatus()) {
            case 0:
                return !isFacilitator;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return true;
            default:
                return false;
        }

    }


}
