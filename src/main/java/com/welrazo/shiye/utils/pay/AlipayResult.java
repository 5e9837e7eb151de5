/*
 * Holds the code of an Alipay payment response, with a plain getter and setter.
 */
package com.welrazo.shiye.utils.pay;

/**
 * Alipay's alipay_trade_app_pay_response; code 10000 means paid.
 */
public class AlipayResult {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
