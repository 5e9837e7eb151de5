/*
 * Holds the detail fields of one borrow record on top of everything BorrowObj carries, as a plain
 * data holder. Each field is read and written only through its own getter and setter, with no
 * checks, so a number never set reads as 0 and a string never set reads as null.
 */
package com.welrazo.shiye.net.responseV2.borrow;

import com.welrazo.shiye.net.responseV2.home.BorrowObj;

public class BorrowDetailObj extends BorrowObj {

    /**
     * The three long fields, birthday, time and registerTime, are stored exactly as given; the
     * class applies no unit, zone or range to them.
     */
    private long birthday;

    private String phoneNumber;

    private String requestReason;

    private String source;

    /**
     * The four is-prefixed flags are plain ints, so any integer that is set comes back unchanged;
     * nothing here limits them to particular values.
     */
    private int isWages;

    private int isDisplay;

    private int isFlow;

    private long time;

    private int isBank;

    private long registerTime;

    public int getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(int isDisplay) {
        this.isDisplay = isDisplay;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getRequestReason() {
        return requestReason;
    }

    public void setRequestReason(String requestReason) {
        this.requestReason = requestReason;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getIsWages() {
        return isWages;
    }

    public void setIsWages(int isWages) {
        this.isWages = isWages;
    }

    public int getIsBank() {
        return isBank;
    }

    public void setIsBank(int isBank) {
        this.isBank = isBank;
    }

    public int getIsFlow() {
        return isFlow;
    }

    public void setIsFlow(int isFlow) {
        this.isFlow = isFlow;
    }
}
