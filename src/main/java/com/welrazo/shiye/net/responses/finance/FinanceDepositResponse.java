/*
 * Holds only an int withdrawStatus, which reads as 0 when never set; no status values are defined
 * here.
 */
package com.welrazo.shiye.net.responses.finance;

public class FinanceDepositResponse {
    private int withdrawStatus;

    public int getWithdrawStatus() {
        return withdrawStatus;
    }

    public void setWithdrawStatus(int withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }
}
