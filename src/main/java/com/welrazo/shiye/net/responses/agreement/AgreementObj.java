/*
 * Carries a single agreement URL string and nothing else.
 */
package com.welrazo.shiye.net.responses.agreement;

public class AgreementObj {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
