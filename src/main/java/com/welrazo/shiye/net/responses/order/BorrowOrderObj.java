/*
 * Holds one borrower order row and derives its display and role-dependent state from the int
 * orderStatus. status(), getTextColor(), isAgree(), isUndo(), isReview() and isEvaluation() all
 * switch on orderStatus. All of them except getTextColor() also check whether the current account
 * is a facilitator, so their results depend on who is logged in when they are called. agree()
 * moves the order forward by setting orderStatus according to that role. The view type instead
 * follows the separate string status, and equality uses only id and borrow_id.
 */
package com.welrazo.shiye.net.responses.order;

import android.graphics.Color;
import android.support.annotation.StringRes;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.beans.v2.AccountObj;

import java.util.Objects;

/**
 * 借款人订单列表
 */
public class BorrowOrderObj extends BaseItem {

    private String id;
    private String borrow_id;
    private String amount;
    private String time;
    private String is_agree;
    private String is_accept;
    private String state;
    private String status;
    private String demo;
    /**
     * repay_method, evaluateStatus and orderStatus are ints and default to 0 when never set.
     * Because 0 is a handled order state, an unset orderStatus reads as that state.
     */
    private int repay_method;
    private String TypeName;
    private String mortgageName;
    private int evaluateStatus;
    private String mortgage;
    private String duration;
    /**
     * The switches below handle codes 0 to 8; any other value reaches their default branches.
     */
    private int orderStatus;

    @Override
    public int baseType() {
        // The string status, not orderStatus, picks the view type: exactly "1" gives 8003, and
        // null or any other value gives 8002.
        return "1".equals(getStatus()) ? 8003 : 8002;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBorrow_id() {
        return borrow_id;
    }

    public void setBorrow_id(String borrow_id) {
        this.borrow_id = borrow_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public String getIs_accept() {
        return is_accept;
    }

    public void setIs_accept(String is_accept) {
        this.is_accept = is_accept;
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

    public int getRepay_method() {
        return repay_method;
    }

    public void setRepay_method(int repay_method) {
        this.repay_method = repay_method;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getMortgageName() {
        return mortgageName;
    }

    public void setMortgageName(String mortgageName) {
        this.mortgageName = mortgageName;
    }

    public int getEvaluateStatus() {
        return evaluateStatus;
    }

    public void setEvaluateStatus(int evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public String getMortgage() {
        return mortgage;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BorrowOrderObj)) return false;
        BorrowOrderObj that = (BorrowOrderObj) obj;
        // Only id and borrow_id are compared, matching hashCode, so a row whose status has changed
        // still equals its older copy. BorrowOrderDetailObj inherits this method, so a detail
        // object and a plain row with the same two IDs are equal in either direction.
        return Objects.equals(id, that.id) &&
                Objects.equals(borrow_id, that.borrow_id);
    }

    @StringRes
    public int status() {
        // The role is read once per call. For codes 0, 1 and 4 to 6 it chooses between two texts,
        // while 2 and 3 share the refusal text and 7 and 8 share the evaluate text. For example,
        // code 4 gives order_loan_account_recheck for a non-facilitator and
        // order_loan_facilitator_recheck for a facilitator.
        boolean isFacilitator = AccountObj.getCurrentAccount().isFacilitator();
        switch (getOrderStatus()) {
            case 0:
                return isFacilitator ? R.string.order_loan_facilitator_wait_undo : R.string.order_loan_facilitator_undo;
            case 1:
                return isFacilitator ? R.string.order_borrow_account_agree : R.string.order_loan_account_undo;
            case 2:
                return R.string.order_loan_account_refuse;
            case 3:
                return R.string.order_loan_account_refuse;
            case 4:
                return !isFacilitator ? R.string.order_loan_account_recheck : R.string.order_loan_facilitator_recheck;
            case 5:
                return !isFacilitator ? R.string.order_loan_account_recheck_ing : R.string.order_loan_facilitator_recheck;
            case 6:
                return !isFacilitator ? R.string.order_loan_facilitator_recheck_faild : R.string.order_loan_facilitator_recheck;
            case 7:
                return R.string.order_loan_facilitator_evaluate;
            case 8:
                return R.string.order_loan_facilitator_evaluate;
            default:
                // Any code outside 0 to 8, including negatives, shows the error text.
                return R.string.order_loan_error;
        }
    }

    public int getTextColor() {
        // The colour ignores the role: 2 and 3 give #ff0000, 7 and 8 give #3ac939, and 0, 1, 4 to
        // 6 and any unknown code give #c9a439.
        switch (getOrderStatus()) {
            case 0:
                return Color.parseColor("#c9a439");
            case 1:
                return Color.parseColor("#c9a439");
            case 2:
                return Color.parseColor("#ff0000");
            case 3:
                return Color.parseColor("#ff0000");
            case 4:
                return Color.parseColor("#c9a439");
            case 5:
                return Color.parseColor("#c9a439");
            case 6:
                return Color.parseColor("#c9a439");
            case 7:
                return Color.parseColor("#3ac939");
            case 8:
                return Color.parseColor("#3ac939");
            default:
                return Color.parseColor("#c9a439");
        }
    }

    public void agree() {
        // Sets 4 for a facilitator and 1 otherwise, changing only this object's field, and the new
        // value then drives status() and the is-methods. For example, when a non-facilitator
        // agrees to a code 0 order, it moves to 1, so isUndo() becomes false and isAgree() becomes
        // true.
        if (AccountObj.getCurrentAccount().isFacilitator())
            setOrderStatus(4);
        else
            setOrderStatus(1);
    }

    public boolean isAgree() {
        boolean isFacilitator = AccountObj.getCurrentAccount().isFacilitator();
        // A non-facilitator sees agreement at code 1 or any code from 4 upward, while a
        // facilitator sees it only from 4 upward. Code 1 therefore counts as agreed for one role
        // but not the other, and codes above 8 also count.
        if (!isFacilitator) {
            return getOrderStatus() == 1 || getOrderStatus() >= 4;
        } else {
            return getOrderStatus() >= 4;
        }
    }

    public boolean isUndo() {
        boolean isFacilitator = AccountObj.getCurrentAccount().isFacilitator();
        // Pending means code 0 for a non-facilitator and code 1 for a facilitator, so an order a
        // non-facilitator has agreed to becomes pending for the facilitator.
        if (!isFacilitator) {
            return getOrderStatus() == 0;
        } else {
            return getOrderStatus() == 1;
        }
    }


    public boolean isReview() {
        boolean isFacilitator = AccountObj.getCurrentAccount().isFacilitator();
        // Only a non-facilitator gets true, and only at codes 4 and 6; code 5 is excluded.
        if (!isFacilitator) {
            return getOrderStatus() == 4 || getOrderStatus() == 6;
        } else {
            return false;
        }
    }

    public boolean isEvaluation() {
        boolean isFacilitator = AccountObj.getCurrentAccount().isFacilitator();
        // Only a non-facilitator gets true, and only at codes 7 and 8.
        if (!isFacilitator) {
            return getOrderStatus() == 7 || getOrderStatus() == 8;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal rows hash alike.
        return Objects.hash(id, borrow_id);
    }
}
