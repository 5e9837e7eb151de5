package com.welrazo.shiye.callback;

import com.welrazo.shiye.net.responses.bank.BankCardObj;

import java.util.List;

/**
 * Receives the user's bank cards, or null when they could not be loaded.
 */
public interface BankCardCallback {
    void onBankCardsLoaded(List<BankCardObj> bankCards);
}
