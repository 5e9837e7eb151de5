/*
 * Holds seven string fields of a payment response, each stored and returned exactly as given
 * through its own getter and setter, with no validation, parsing or defaults beyond null.
 */
package com.welrazo.shiye.net.responses.pay;

public class WechatPayResponse {
    private String appid;
    private String partnerId;
    private String prepayId;
    private String packageX;
    private String nonceStr;
    /**
     * Kept as a string; nothing here converts it to a number or checks its range.
     */
    private String timeStamp;
    /**
     * Stored as received; no code in this class computes or verifies the value.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
