/*
 * Holds one comment row of a loan detail list: a nickname, a time string and three float scores,
 * with plain accessors.
 */
package com.welrazo.shiye.beans;

public class LoanDetailCommentObj extends BaseItem {
    private String nickName;
    /**
     * The three scores are floats that read 0.0 until set; the class does not limit their range.
     */
    private float lendingRate;
    private float attitude;
    private float efficiency;
    /**
     * mtime is kept as text, so sorting by it compares strings, not times.
     */
    private String mtime;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public float getLendingRate() {
        return lendingRate;
    }

    public void setLendingRate(float lendingRate) {
        this.lendingRate = lendingRate;
    }

    public float getAttitude() {
        return attitude;
    }

    public void setAttitude(float attitude) {
        this.attitude = attitude;
    }

    public float getEfficiency() {
        return efficiency;
    }

    public void setEfficiency(float efficiency) {
        this.efficiency = efficiency;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    @Override
    public int baseType() {
        // 3005 is the view type this row reports to its list adapter.
        return 3005;
    }
}
