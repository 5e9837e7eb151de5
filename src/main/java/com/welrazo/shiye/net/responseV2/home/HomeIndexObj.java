/*
 * Groups a home index: balance and integral as text, plus a message list and a banner list whose
 * elements already extend BaseItem and can go straight into row lists.
 */
package com.welrazo.shiye.net.responseV2.home;

import java.util.List;

public class HomeIndexObj {
    private String balance;
    private String integral;
    /**
     * Either list stays null when never set, so check it before reading its size or its items.
     */
    private List<MessageObj> message;
    private List<BannerObj> banner;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public List<MessageObj> getMessage() {
        return message;
    }

    public void setMessage(List<MessageObj> message) {
        this.message = message;
    }

    public List<BannerObj> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerObj> banner) {
        this.banner = banner;
    }
}
