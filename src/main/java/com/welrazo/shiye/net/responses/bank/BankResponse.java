/*
 * Carries two lists from one response, bank card types and banks, whose element types match
 * BankCardTypeObj.saveAll and BankObj.saveAll.
 */
package com.welrazo.shiye.net.responses.bank;

import java.util.List;

public class BankResponse {
	private List<BankCardTypeObj> BankCard;
	private List<BankObj> Bank;

	public List<BankCardTypeObj> getBankCard() {
		return BankCard;
	}

	public void setBankCard(List<BankCardTypeObj> bankCard) {
		BankCard = bankCard;
	}

	public List<BankObj> getBank() {
		return Bank;
	}

	public void setBank(List<BankObj> bank) {
		Bank = bank;
	}
}
