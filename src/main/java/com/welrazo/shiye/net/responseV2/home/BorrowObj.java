/*
 * Holds one borrow request as a list row: the borrower's name, picture, gender and address, then
 * the amount, duration, borrow type and count, and a list of passed verifications, each an
 * Authentication with a type and a name.
 */
package com.welrazo.shiye.net.responseV2.home;

import com.welrazo.shiye.beans.BaseItem;

import java.util.List;

/**
 * A borrow request in the borrow and client lists. gender: 1 male, 2 female.
 */
public class BorrowObj extends BaseItem {
    /**
     * borrowId is a long, so ids above the int range are kept intact.
     */
    private long borrowId;
    private String userName;
    private String headImg;
    private int gender;
    private String address;
    /**
     * amount is text while duration and borrowNum are ints, so the amount must be parsed before
     * sums or comparisons.
     */
    private String amount;
    private int duration;
    private String borrowType;
    private int borrowNum;
    /**
     * authentication stays null when never set, so callers must test for null before iterating; a
     * missing list and an empty one are different states here.
     */
    private List<Authentication> authentication;

    public long getBorrowId() {
        return borrowId;
    }

    public void setBorrowId(long borrowId) {
        this.borrowId = borrowId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getBorrowType() {
        return borrowType;
    }

    public void setBorrowType(String borrowType) {
        this.borrowType = borrowType;
    }

    public int getBorrowNum() {
        return borrowNum;
    }

    public void setBorrowNum(int borrowNum) {
        this.borrowNum = borrowNum;
    }

    public List<Authentication> getAuthentication() {
        return authentication;
    }

    public void setAuthentication(List<Authentication> authentication) {
        this.authentication = authentication;
    }

    @Override
    public int baseType() {
        // 1030 is this row's view type in lists that mix borrow rows with other rows.
        return 1030;
    }

    /**
     * One verification the borrower has passed.
     */
    public static class Authentication {
        /**
         * Being a static nested class, Authentication can be created without a BorrowObj, so each
         * list element can be built on its own.
         */
        private int type;
        private String name;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
