/*
 * Models one loan order as a list item whose int orderStatus, read together with the current
 * account's facilitator flag, picks its label, color and action flags. status(), agree(),
 * isReview(), isAgree() and isUndo() query AccountObj.getCurrentAccount() on each call, so one
 * order reads differently per role. agree() only rewrites orderStatus in memory, after which those
 * methods report the new stage. Identity rests on id and loan_id alone.
 */
package com.welrazo.shiye.net.responses.order;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.beans.v2.AccountObj;

import java.util.Objects;

public class LoanOrder extends BaseItem {

    private String id;
    private String loan_id;
    private String time;

    private String is_agree;
    private String state;
    /**
     * Only baseType() reads this string; every role and display method uses orderStatus instead.
     */
    private String status;
    private String demo;

    private String repay_method;
    private String message;
    private String amount;
    private String duration;

    private String is_accept;
    private String mssage;
    private String TypeName;
    private int evaluateStatus;
    private String mortgageName;

    public String getIs_accept() {
        return is_accept;
    }

    public void setIs_accept(String is_accept) {
        this.is_accept = is_accept;
    }

    /**
     * Drives status(), getTextColor(), agree() and the is* checks; they list 0 to 8, and other
     * values fall to a default branch or to the >= 4 tests.
     */
    private int orderStatus;

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Gives 8001 only when status is exactly "1"; null or any other text gives 8000 without
     * throwing, because the literal is the receiver of equals().
     */
    @Override
    public int baseType() {
        if ("1".equals(getStatus())) {
            return 8001;
        }
        return 8000;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoan_id() {
        return loan_id;
    }

    public void setLoan_id(String loan_id) {
        this.loan_id = loan_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIs_agree() {
        return is_agree;
    }

    public void setIs_agree(String is_agree) {
        this.is_agree = is_agree;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDemo() {
        return demo;
    }

    public void setDemo(String demo) {
        this.demo = demo;
    }

    public String getRepay_method() {
        return repay_method;
    }

    public void setRepay_method(String repay_method) {
        this.repay_method = repay_method;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getMssage() {
        return mssage;
    }

    public void setMssage(String mssage) {
        this.mssage = mssage;
    }

    public int getEvaluateStatus() {
        return evaluateStatus;
    }

    public void setEvaluateStatus(int evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public String getMortgageName() {
        return mortgageName;
    }

    public void setMortgageName(String mortgageName) {
        this.mortgageName = mortgageName;
    }

    /**
     * Picks a string per orderStatus and role. E.g. status 1 gives
     * order_loan_facilitator_wait_undo to a facilitator and order_loan_account_agree to anyone
     * else; 2 and 3 give the same refuse text to both roles, 7 and 8 skip the role, and values
     * outside 0 to 8 give order_loan_error.
     */
    @StringRes
    public int status() {
        final boolean isFacilitator = AccountObj.getCurrentAccount().isFacilitator();
        switch (getOrderStatus()) {
            case 0:
                return isFacilitator ? R.string.order_loan_facilitator_undo : R.string.order_loan_account_undo;
            case 1:
                return isFacilitator ? R.string.order_loan_facilitator_wait_undo : R.string.order_loan_account_agree;
            case 2:
                return isFacilitator ? R.string.order_loan_account_refuse : R.string.order_loan_account_refuse;
            case 3:
                return isFacilitator ? R.string.order_loan_account_refuse : R.string.order_loan_account_refuse;
            case 4:
                return isFacilitator ? R.string.order_loan_facilitator_recheck : R.string.order_loan_account_recheck;
            case 5:
                return isFacilitator ? R.string.order_loan_facilitator_recheck : R.string.order_loan_account_recheck_ing;
            case 6:
                return isFacilitator ? R.string.order_loan_facilitator_recheck : R.string.order_loan_facilitator_recheck_faild;
            case 7:
                return R.string.order_loan_facilitator_evaluate;
            case 8:
                return R.string.order_loan_facilitator_evaluate;
            default:
                return R.string.order_loan_error;
        }
    }


    /**
     * Ignores the role: 2 and 3 give red, 7 and 8 green, and 0, 1, 4, 5, 6 or any unknown value
     * give #c9a439.
     */
    @ColorInt
    public int getTextColor() {
        switch (getOrderStatus()) {
            case 0:
            case 1:
                return Color.parseColor("#c9a439");
            case 2:
            case 3:
                return Color.parseColor("#ff0000");
            case 4:
            case 5:
            case 6:
                return Color.parseColor("#c9a439");
            case 7:
            case 8:
                return Color.parseColor("#3ac939");
            default:
                return Color.parseColor("#c9a439");
        }
    }

    /**
     * Sends no request: a facilitator goes to 1, any other account to 4. A facilitator at 0 then
     * has isUndo() false and isAgree() true; a non-facilitator at 1 lands on 4, where isReview()
     * turns true.
     */
    public void agree() {
        if (AccountObj.getCurrentAccount().isFacilitator()) {
            setOrderStatus(1);
        } else {
            setOrderStatus(4);
        }
    }


    /**
     * Only non-facilitators have a review stage, at 4 or 6; 5 is left out.
     */
    public boolean isReview() {
        final boolean isFacilitator = AccountObj.getCurrentAccount().isFacilitator();
        if (!isFacilitator) {
            return getOrderStatus() == 4 || getOrderStatus() == 6;
        }
        return false;
    }

    /**
     * Facilitators count 1 and anything from 4 up, others only 4 and up; 0, 2 and 3 are false for
     * both, while an unlisted 9 is still true.
     */
    public boolean isAgree() {
        final boolean isFacilitator = AccountObj.getCurrentAccount().isFacilitator();
        if (isFacilitator) {
            return getOrderStatus() == 1 || getOrderStatus() >= 4;
        }
        return getOrderStatus() >= 4;
    }

    /**
     * Pending means 0 for a facilitator and 1 for anyone else, and agree() moves each role to a
     * value that no longer matches.
     */
    public boolean isUndo() {
        final boolean isFacilitator = AccountObj.getCurrentAccount().isFacilitator();
        if (isFacilitator) {
            return getOrderStatus() == 0;
        }
        return getOrderStatus() == 1;
    }

    /**
     * Nulls match nulls; instanceof lets an OrderDetailOb equal a plain LoanOrder with the same id
     * and loan_id. hashCode() hashes the same pair, so the two must change together.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoanOrder)) return false;
        LoanOrder loanOrder = (LoanOrder) o;
        return Objects.equals(id, loanOrder.id) && Objects.equals(loan_id, loanOrder.loan_id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, loan_id);
    }

    /**
     * Sets only the identity pair, so the result equals any order sharing it while its orderStatus
     * stays 0.
     */
    public LoanOrder(String id, String loan_id) {
        this.id = id;
        this.loan_id = loan_id;
    }

    public LoanOrder() {
    }
}
