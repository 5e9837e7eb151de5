package com.welrazo.shiye.net.responses.finance;

public class FinanceDepositResponse {
    private String withdrawStatus;

    public String getWithdrawStatus() {
        return withdrawStatus;
    }

    public void setWithdrawStatus(String withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }
}
