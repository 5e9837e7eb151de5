/*
 * Carries a single remark string and nothing else.
 */
package com.welrazo.shiye.net.responses.finance;

public class CardExchangeObj {
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
