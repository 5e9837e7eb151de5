/*
 * Carries an int repay_moth, which is 0 until set, and a review string; it has only getters and
 * setters.
 */
package com.welrazo.shiye.net.responses.order;

public class RewardObj {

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
