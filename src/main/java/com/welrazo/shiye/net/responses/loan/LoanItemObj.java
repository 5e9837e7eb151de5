/*
 * Summary record of a loan listing, reported under the code 1033 through baseType. It holds an id,
 * title, picture, nickname, two count strings, a float stage value, a time, a type and a true
 * name. Identity depends on loan_id only, so equals and hashCode ignore every other field.
 */
package com.welrazo.shiye.net.responses.loan;

import com.welrazo.shiye.beans.BaseItem;

import java.util.Objects;

public class LoanItemObj extends BaseItem {

    private String loan_id;
    private String loan_title;
    private String loan_pic;
    private String nickname;
    /**
     * Counts arrive as Strings and are not parsed in this class.
     */
    private String loan_fuwu_count;
    private String loan_fuwu_pinlun_count;
    /**
     * The only numeric field; it is a float, unlike the string counts beside it.
     */
    private float loan_fuwu_shangjia_stage;
    private String loan_time;
    private String loan_type;
    private String trueName;

    public String getLoan_id() {
        return loan_id;
    }

    public void setLoan_id(String loan_id) {
        this.loan_id = loan_id;
    }

    public String getLoan_title() {
        return loan_title;
    }

    public void setLoan_title(String loan_title) {
        this.loan_title = loan_title;
    }

    public String getLoan_pic() {
        return loan_pic;
    }

    public void setLoan_pic(String loan_pic) {
        this.loan_pic = loan_pic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLoan_fuwu_count() {
        return loan_fuwu_count;
    }

    public void setLoan_fuwu_count(String loan_fuwu_count) {
        this.loan_fuwu_count = loan_fuwu_count;
    }

    public String getLoan_fuwu_pinlun_count() {
        return loan_fuwu_pinlun_count;
    }

    public void setLoan_fuwu_pinlun_count(String loan_fuwu_pinlun_count) {
        this.loan_fuwu_pinlun_count = loan_fuwu_pinlun_count;
    }

    public float getLoan_fuwu_shangjia_stage() {
        return loan_fuwu_shangjia_stage;
    }

    public void setLoan_fuwu_shangjia_stage(float loan_fuwu_shangjia_stage) {
        this.loan_fuwu_shangjia_stage = loan_fuwu_shangjia_stage;
    }

    public String getLoan_time() {
        return loan_time;
    }

    public void setLoan_time(String loan_time) {
        this.loan_time = loan_time;
    }

    public String getLoan_type() {
        return loan_type;
    }

    public void setLoan_type(String loan_type) {
        this.loan_type = loan_type;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    /**
     * Equal only to another object of exactly this class with the same loan_id. Two items with
     * loan_id "3" but different titles compare equal, and items whose loan_id is null compare
     * equal to each other.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        LoanItemObj loanInfoObj = (LoanItemObj) obj;

        return Objects.equals(loan_id, loanInfoObj.loan_id);
    }

    /**
     * Hashes loan_id alone to agree with equals, so items that are equal by loan_id get the same
     * hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(loan_id);
    }

    /**
     * Returns the fixed code 1033 whatever the item holds.
     */
    @Override
    public int baseType() {
        return 1033;
    }
}
