/*
 * Pairs a list of BankCardObj entries with a real-name status string. Both are plain settable
 * fields with no defaults, so getInfo returns null until setInfo is called.
 */
package com.welrazo.shiye.net.responses.finance;

import com.welrazo.shiye.net.responses.bank.BankCardObj;

import java.util.List;

public class FinanceBankCardResponse {

    private List<BankCardObj> info;
    private String isRealNameStatus;

    public List<BankCardObj> getInfo() {
        return info;
    }

    public void setInfo(List<BankCardObj> info) {
        this.info = info;
    }

    public String getIsRealNameStatus() {
        return isRealNameStatus;
    }

    public void setIsRealNameStatus(String isRealNameStatus) {
        this.isRealNameStatus = isRealNameStatus;
    }
}
