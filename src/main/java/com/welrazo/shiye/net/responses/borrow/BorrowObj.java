/*
 * Holds one borrow entry as a BaseItem, with its fields kept mostly as strings. Identity rests on
 * borrow_id alone, so two instances with the same id are equal and hash alike whatever their other
 * fields hold.
 */
package com.welrazo.shiye.net.responses.borrow;

import com.welrazo.shiye.beans.BaseItem;

import java.util.Objects;

public class BorrowObj extends BaseItem {

    private String borrow_id;
    /**
     * This is the only numeric field; when never set it stays 0 rather than null, so a reader
     * cannot tell an unset stage from stage 0.
     */
    private int borrow_stage;
    private String borrow_class;
    private String borrow_describe;
    private String borrow_user_img;
    private String borrow_user_nickname;
    private String borrow_duration;
    private String borrow_count;
    private String borrow_amount;

    public String getBorrow_amount() {
        return borrow_amount;
    }

    public void setBorrow_amount(String borrow_amount) {
        this.borrow_amount = borrow_amount;
    }

    public String getBorrow_class() {
        return borrow_class;
    }

    public void setBorrow_class(String borrow_class) {
        this.borrow_class = borrow_class;
    }

    public String getBorrow_count() {
        return borrow_count;
    }

    public void setBorrow_count(String borrow_count) {
        this.borrow_count = borrow_count;
    }

    public String getBorrow_describe() {
        return borrow_describe;
    }

    public void setBorrow_describe(String borrow_describe) {
        this.borrow_describe = borrow_describe;
    }

    public String getBorrow_duration() {
        return borrow_duration;
    }

    public void setBorrow_duration(String borrow_duration) {
        this.borrow_duration = borrow_duration;
    }

    public String getBorrow_id() {
        return borrow_id;
    }

    public void setBorrow_id(String borrow_id) {
        this.borrow_id = borrow_id;
    }

    public int getBorrow_stage() {
        return borrow_stage;
    }

    public void setBorrow_stage(int borrow_stage) {
        this.borrow_stage = borrow_stage;
    }

    public String getBorrow_user_img() {
        return borrow_user_img;
    }

    public void setBorrow_user_img(String borrow_user_img) {
        this.borrow_user_img = borrow_user_img;
    }

    public String getBorrow_user_nickname() {
        return borrow_user_nickname;
    }

    public void setBorrow_user_nickname(String borrow_user_nickname) {
        this.borrow_user_nickname = borrow_user_nickname;
    }

    /**
     * Compares only borrow_id, so an entry with a changed amount or description still equals its
     * older copy; two entries whose ids are both null also compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BorrowObj borrowObj = (BorrowObj) o;
        return Objects.equals(borrow_id, borrowObj.borrow_id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(borrow_id);
    }

    /**
     * Returns the fixed value 1030, distinct from the 1005 used by BorrowMineListObj, so the two
     * item kinds report different types.
     */
    @Override
    public int baseType() {
        return 1030;
    }
}
