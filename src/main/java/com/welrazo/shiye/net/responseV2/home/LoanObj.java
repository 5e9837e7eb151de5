/*
 * Describes one loan listing that can be shown as a list item and passed between Android
 * components through a Parcel. Identity rests on loanId alone, because equals and hashCode both
 * ignore every other field, so two objects with the same id but different titles compare equal.
 * writeToParcel and the Parcel constructor must keep the same field order, and LoanDetailObj
 * extends both by calling these versions first.
 */
package com.welrazo.shiye.net.responseV2.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrazo.shiye.beans.BaseItem;

import java.util.Objects;

public class LoanObj extends BaseItem implements Parcelable {

    private long loanId;
    private String loanTitle;
    private String headImg;
    private int formAmount;
    private String releaseTime;
    //借款利率
    private float rate;
    private String formDuration;
    private String formReward;
    //代还报酬
    private String toReward;
    //是否可提前还款
    private int prepay;
    //代还期限
    private int toDuration;
    //代还金额
    private int toAmount;

    public long getLoanId() {
        return loanId;
    }

    public void setLoanId(long loanId) {
        this.loanId = loanId;
    }

    public String getLoanTitle() {
        return loanTitle;
    }

    public void setLoanTitle(String loanTitle) {
        this.loanTitle = loanTitle;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getFormAmount() {
        return formAmount;
    }

    public void setFormAmount(int formAmount) {
        this.formAmount = formAmount;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public String getFormDuration() {
        return formDuration;
    }

    public void setFormDuration(String formDuration) {
        this.formDuration = formDuration;
    }

    public String getFormReward() {
        return formReward;
    }

    public void setFormReward(String formReward) {
        this.formReward = formReward;
    }

    public String getToReward() {
        return toReward;
    }

    public void setToReward(String toReward) {
        this.toReward = toReward;
    }

    public int getPrepay() {
        return prepay;
    }

    public void setPrepay(int prepay) {
        this.prepay = prepay;
    }

    public int getToDuration() {
        return toDuration;
    }

    public void setToDuration(int toDuration) {
        this.toDuration = toDuration;
    }

    public int getToAmount() {
        return toAmount;
    }

    public void setToAmount(int toAmount) {
        this.toAmount = toAmount;
    }

    /**
     * The exact runtime classes are compared, so a LoanObj and a LoanDetailObj with the same
     * loanId are not equal to each other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LoanObj loanObj = (LoanObj) o;
        return loanId == loanObj.loanId;
    }

    /**
     * Only loanId is hashed, matching equals, so objects that are equal always produce the same
     * hash code.
     */
    @Override
    public int hashCode() {
        return Objects.hash(loanId);
    }

    /**
     * The twelve fields are written in a fixed order, and the Parcel constructor reads them back
     * in exactly this order; adding, removing or reordering a field here must be mirrored there,
     * or every later value is read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.loanId);
        dest.writeString(this.loanTitle);
        dest.writeString(this.headImg);
        dest.writeInt(this.formAmount);
        dest.writeString(this.releaseTime);
        dest.writeFloat(this.rate);
        dest.writeString(this.formDuration);
        dest.writeString(this.formReward);
        dest.writeString(this.toReward);
        dest.writeInt(this.prepay);
        dest.writeInt(this.toDuration);
        dest.writeInt(this.toAmount);
    }

    public LoanObj() {
    }

    /**
     * Fields are restored in the same sequence writeToParcel uses. The constructor is protected so
     * that LoanDetailObj can call it before reading its own extra fields.
     */
    protected LoanObj(Parcel in) {
        this.loanId = in.readLong();
        this.loanTitle = in.readString();
        this.headImg = in.readString();
        this.formAmount = in.readInt();
        this.releaseTime = in.readString();
        this.rate = in.readFloat();
        this.formDuration = in.readString();
        this.formReward = in.readString();
        this.toReward = in.readString();
        this.prepay = in.readInt();
        this.toDuration = in.readInt();
        this.toAmount = in.readInt();
    }

    /**
     * Returns the constant 1033 as this item's type code, and LoanDetailObj inherits it unchanged.
     */
    @Override
    public int baseType() {
        return 1033;
    }

    /**
     * Returns 0 because none of the parcelled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the platform rebuild LoanObj instances from a Parcel through the protected constructor,
     * and create typed arrays of the requested size.
     */
    public static final Parcelable.Creator<LoanObj> CREATOR = new Parcelable.Creator<LoanObj>() {
        @Override
        public LoanObj createFromParcel(Parcel source) {
            return new LoanObj(source);
        }

        @Override
        public LoanObj[] newArray(int size) {
            return new LoanObj[size];
        }
    };
}
