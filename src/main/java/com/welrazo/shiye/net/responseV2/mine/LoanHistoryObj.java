/*
 * Holds one recorded loan and lets it travel between Android components as a Parcelable. The
 * protected Parcel constructor, reached through CREATOR, reads the ten fields in exactly the order
 * writeToParcel writes them, so the two must change together.
 */
package com.welrazo.shiye.net.responseV2.mine;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A loan the user recorded. payoff: 1 paid off, 2 still owed. The field names are the Record/save form keys.
 */
public class LoanHistoryObj implements Parcelable {
    private int id;
    private String name;
    private String icon;
    private int amount;
    private int duration;
    /**
     * Held as a long while repaymentTime is a String, so the two times are kept in different
     * forms.
     */
    private long loanTime;
    private String purpose;
    /**
     * A float, so repayment sums may carry fractions while amount is a whole int.
     */
    private float repaymentAmount;
    private String repaymentTime;
    private int payoff;

    public LoanHistoryObj() {
    }

    /**
     * Rebuilds an object from a parcel; each read must match the type and position of the matching
     * write in writeToParcel, or every later field is read from the wrong bytes.
     */
    protected LoanHistoryObj(Parcel in) {
        id = in.readInt();
        name = in.readString();
        icon = in.readString();
        amount = in.readInt();
        duration = in.readInt();
        loanTime = in.readLong();
        purpose = in.readString();
        repaymentAmount = in.readFloat();
        repaymentTime = in.readString();
        payoff = in.readInt();
    }

    /**
     * Android looks up this static field by name to unparcel the class; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<LoanHistoryObj> CREATOR = new Creator<LoanHistoryObj>() {
        @Override
        public LoanHistoryObj createFromParcel(Parcel in) {
            return new LoanHistoryObj(in);
        }

        @Override
        public LoanHistoryObj[] newArray(int size) {
            return new LoanHistoryObj[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getLoanTime() {
        return loanTime;
    }

    public void setLoanTime(long loanTime) {
        this.loanTime = loanTime;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public float getRepaymentAmount() {
        return repaymentAmount;
    }

    public void setRepaymentAmount(float repaymentAmount) {
        this.repaymentAmount = repaymentAmount;
    }

    public String getRepaymentTime() {
        return repaymentTime;
    }

    public void setRepaymentTime(String repaymentTime) {
        this.repaymentTime = repaymentTime;
    }

    public int getPayoff() {
        return payoff;
    }

    public void setPayoff(int payoff) {
        this.payoff = payoff;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order (ints, strings, a long and a float), mirroring the
     * Parcel constructor; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeInt(amount);
        dest.writeInt(duration);
        dest.writeLong(loanTime);
        dest.writeString(purpose);
        dest.writeFloat(repaymentAmount);
        dest.writeString(repaymentTime);
        dest.writeInt(payoff);
    }
}
