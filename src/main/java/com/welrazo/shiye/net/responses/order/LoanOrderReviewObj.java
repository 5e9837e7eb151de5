/*
 * Plain holder for two strings, repay_name and duration, set and read through getters and setters
 * with no other logic.
 */
package com.welrazo.shiye.net.responses.order;

public class LoanOrderReviewObj {

    private String repay_name;
    private String duration;

    public String getRepay_name() {
        return repay_name;
    }

    public void setRepay_name(String repay_name) {
        this.repay_name = repay_name;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

}
