/*
 * Wraps the comment count taken from a LoanInfoObj so it can appear as its own list item, with
 * fixed view type 3006.
 */
package com.welrazo.shiye.net.responses.loan;

import com.welrazo.shiye.beans.BaseItem;

public class LoanPingLunCountObj extends BaseItem {

    private String pingluncount;

    public LoanPingLunCountObj(LoanInfoObj loanInfoObj) {
       // The count is copied once here, so later changes to the source object are not seen; a null
       // argument throws NullPointerException.
       this.pingluncount= loanInfoObj.getPinglun_count();
    }

    public String getPingluncount() {
        return pingluncount;
    }

    public void setPingluncount(String pingluncount) {
        this.pingluncount = pingluncount;
    }

    @Override
    public int baseType() {
        return 3006;
    }
}
