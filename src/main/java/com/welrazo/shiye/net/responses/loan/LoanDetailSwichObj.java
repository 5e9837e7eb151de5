/*
 * Row object holding a flag and a comment count string, reported under the code 3006.
 * LoanDetailResponse creates it with flag 1 in getData and flag 2 in right.
 */
package com.welrazo.shiye.net.responses.loan;

import com.welrazo.shiye.beans.BaseItem;

public class LoanDetailSwichObj extends BaseItem {

    /**
     * The default of 1 is always overwritten, since the only constructor assigns flag.
     */
    private int flag = 1;
    private String pinglun_count;

    public LoanDetailSwichObj(int flag, String pinglun_count) {
        this.flag = flag;
        this.pinglun_count = pinglun_count;
    }

    public String getPinglun_count() {
        return pinglun_count;
    }

    public void setPinglun_count(String pinglun_count) {
        this.pinglun_count = pinglun_count;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public int baseType() {
        return 3006;
    }
}
