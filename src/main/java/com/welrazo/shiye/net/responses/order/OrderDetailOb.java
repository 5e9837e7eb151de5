/*
 * Extends a loan order with the requester's contact and identity strings plus two role-aware
 * checks that read the inherited orderStatus and the current account's facilitator flag. It adds
 * no equals() or hashCode(), so two details still match whenever id and loan_id match.
 */
package com.welrazo.shiye.net.responses.order;

import com.welrazo.shiye.beans.v2.AccountObj;

public class OrderDetailOb extends LoanOrder {

    private String user_nick;
    private String user_phone;
    private String vid;
    private String request_reason;
    private String trueName;


    private String auditreason;

    private String Company;
    private String NickName;
    private String UserName;
    private String recordNum;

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

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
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

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public String getRecordNum() {
        return recordNum;
    }

    public void setRecordNum(String recordNum) {
        this.recordNum = recordNum;
    }


    /**
     * Cases 0, 2, 3 and any unknown status give false, 4 through 8 give true for both roles, and 1
     * splits by role. E.g. a facilitator at status 1 gets false, while the same order seen by
     * another account gets true.
     */
    public boolean isCall() {
        final boolean isFacilitator = AccountObj.getCurrentAccount().isFacilitator();
        switch (getOrderStatus()) {
            case 0:
                return false;
            case 1:
                return !isFacilitator;
            case 2:
            case 3:
                return false;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return true;
            default:
                return false;
        }
    }

    /**
     * True only for a non-facilitator at status 7 or 8, the two stages status() labels
     * order_loan_facilitator_evaluate; a facilitator always gets false.
     */
    public boolean isEvaluation() {
        final boolean isFacilitator = AccountObj.getCurrentAccount().isFacilitator();
        if (!isFacilitator) {
            return getOrderStatus() == 7 || getOrderStatus() == 8;
        }
        return false;
    }
}
