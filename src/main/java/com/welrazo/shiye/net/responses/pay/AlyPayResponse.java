/*
 * Carries one order string from a payment response, set and read through a plain getter and
 * setter.
 */
package com.welrazo.shiye.net.responses.pay;

public class AlyPayResponse {
    private String orderString;

    public String getOrderString() {
        return orderString;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }
}
