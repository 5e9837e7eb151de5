/*
 * Describes one recharge option as three Strings, a type, a display name and a URL, each null
 * until set; no checks or links between them are made here.
 */
package com.welrazo.shiye.net.responses.finance;

public class FinanceRechargeTypeObj {
    private String type;
    private String name;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
