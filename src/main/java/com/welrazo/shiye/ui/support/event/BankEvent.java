/*
 * Wraps one BankObj, set by the constructor, so it can be handed to listeners as a single event
 * object.
 */
package com.welrazo.shiye.ui.support.event;

import com.welrazo.shiye.net.responses.bank.BankObj;

public class BankEvent {
    private BankObj bank;
    public BankEvent(BankObj bank){
        this.bank = bank;
    }

    public BankObj getBank(){
        return bank;
    }
}
