/*
 * Holds three integers, an id and two audit state values, copied in and out by plain accessors
 * with no checking; any field never set reads as 0, the Java default for int.
 */
package com.welrazo.shiye.net.responseV2.mine;

public class SalaryObj {
    private int cardauditState;
    private int bankauditState;
    private int id;

    public int getCardauditState() {
        return cardauditState;
    }

    public void setCardauditState(int cardauditState) {
        this.cardauditState = cardauditState;
    }

    public int getBankauditState() {
        return bankauditState;
    }

    public void setBankauditState(int bankauditState) {
        this.bankauditState = bankauditState;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
