/*
 * Copies the three known entries of a raw payment result map into fields, and parses the result
 * JSON into an AlipayResult through AlipayResponse.
 */
package com.welrazo.shiye.utils.pay;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result, memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }

        // Keys other than these three are ignored.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }

    public AlipayResult getPayResult() {
        // The result must be JSON with an alipay_trade_app_pay_response key; if that key is
        // absent, this returns null.
        return JSON.parseObject(getResult(), AlipayResponse.class).getAlipay_trade_app_pay_response();
    }

}
