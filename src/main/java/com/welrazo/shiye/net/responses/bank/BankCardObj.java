/*
 * Stores bank cards as Realm objects keyed by CardID, and offers two static helpers that work on
 * the default Realm. saveAll replaces the whole stored set in one transaction, and
 * findBankCardNumber counts what is stored. Each helper opens its own Realm instance and closes it
 * before returning.
 */
package com.welrazo.shiye.net.responses.bank;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class BankCardObj extends RealmObject {
	/**
	 * CardID is the primary key, so copyToRealm inside saveAll throws if the list holds two cards
	 * with the same CardID.
	 */
	@PrimaryKey
	private String CardID;
	private String CardNo;
	private String CardIcon;
	private String CardUrl;
	private String CardBackground;
	private String CardName;
	private String Number;
	private String CardType;
	private int isDefault;

	public String getCardID() {
		return CardID;
	}

	public void setCardID(String cardID) {
		CardID = cardID;
	}

	public String getCardName() {
		return CardName;
	}

	public void setCardName(String cardName) {
		CardName = cardName;
	}

	public String getCardUrl() {
		return CardUrl;
	}

	public void setCardUrl(String cardUrl) {
		CardUrl = cardUrl;
	}

	public String getCardIcon() {
		return CardIcon;
	}

	public void setCardIcon(String cardIcon) {
		CardIcon = cardIcon;
	}

	public String getCardBackground() {
		return CardBackground;
	}

	public void setCardBackground(String cardBackground) {
		CardBackground = cardBackground;
	}

	public String getCardNo() {
		return CardNo;
	}

	public void setCardNo(String cardNo) {
		CardNo = cardNo;
	}

	public String getNumber() {
		return Number;
	}

	public void setNumber(String number) {
		Number = number;
	}

	public String getCardType() {
		return CardType;
	}

	public void setCardType(String cardType) {
		CardType = cardType;
	}

	public int getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	/**
	 * Every stored card is deleted first, then the new list is copied in within the same
	 * transaction, so the replacement commits as one step. A null or empty list leaves the table
	 * empty.
	 */
	public static void saveAll(final List<BankCardObj> items) {
		Realm realm = Realm.getDefaultInstance();
		realm.executeTransaction(realm1 -> {
			RealmResults<BankCardObj> results = realm1.where(BankCardObj.class).findAll();
			results.deleteAllFromRealm();
			if (items != null && items.size() > 0) {
				realm1.copyToRealm(items);
			}
		});
		realm.close();
	}

	/**
	 * Returns how many cards are stored, not a card's number. The count is read before close
	 * because the query depends on the open Realm.
	 */
	public static long findBankCardNumber() {
		Realm realm = Realm.getDefaultInstance();
		RealmQuery<BankCardObj> query = realm.where(BankCardObj.class);
		long number = query.count();
		realm.close();
		return number;
	}
}
