/*
 * Wraps a LoanMemberInfo as a list item with fixed view type 3004, keeping a reference to it
 * rather than copying its fields.
 */
package com.welrazo.shiye.net.responses.loan;

import com.welrazo.shiye.beans.BaseItem;

public class LoanReviewObj extends BaseItem {

    private LoanMemberInfo info;

    public LoanReviewObj(LoanMemberInfo info) {
        // The reference is stored as given, with no null check.
        this.info = info;
    }



    public LoanMemberInfo getInfo() {
        return info;
    }

    public void setInfo(LoanMemberInfo info) {
        this.info = info;
    }

    @Override
    public int baseType() {
        return 3004;
    }
}
