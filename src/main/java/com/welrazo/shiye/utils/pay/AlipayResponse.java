/*
 * Holds the payment result payload so JSON can map its alipay_trade_app_pay_response key onto an
 * AlipayResult through these accessors.
 */
package com.welrazo.shiye.utils.pay;

/**
 * <P>描述：alipay response</p>
 */
public class AlipayResponse {
    private AlipayResult alipay_trade_app_pay_response;

    public AlipayResult getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public void setAlipay_trade_app_pay_response(AlipayResult alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }
}
