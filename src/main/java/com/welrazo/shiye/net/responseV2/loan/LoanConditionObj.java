/*
 * Pairs a type with a status as two int fields; both read 0 until a setter assigns them.
 */
package com.welrazo.shiye.net.responseV2.loan;

public class LoanConditionObj {
    private int type;
    private int status;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
