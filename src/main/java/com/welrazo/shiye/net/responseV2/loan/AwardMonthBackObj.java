/*
 * Holds an integer repay_moth value and a review string, both set and read back unchanged through
 * plain accessors.
 */
package com.welrazo.shiye.net.responseV2.loan;

public class AwardMonthBackObj {
    private int repay_moth;

    private String review;

    public int getRepay_moth() {
        return repay_moth;
    }

    public void setRepay_moth(int repay_moth) {
        this.repay_moth = repay_moth;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }
}
