/*
 * Declares a list item with fixed view type 3002 and private text fields for advantage, note,
 * amount range and duration range; its constructor takes a LoanInfoObj.
 */
package com.welrazo.shiye.net.responses.loan;

import com.welrazo.shiye.beans.BaseItem;

public class LoanadapterInfoObj extends BaseItem {

	private String advantage;
	private String note;
	private String fromAmount;
	private String toAmount;
	private String fromDuration;
	private String toDuration;



	public LoanadapterInfoObj(LoanInfoObj loanInfoObj) {

	}





	@Override
	public int baseType() {
		return 3002;
	}
}
