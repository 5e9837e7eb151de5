/*
 * Stores bank card types, each an id and a title, as Realm objects, with a static saveAll that
 * swaps the stored set for a new list.
 */
package com.welrazo.shiye.net.responses.bank;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

public class BankCardTypeObj extends RealmObject {
	private long id;
	private String title;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * There is no primary key here, unlike BankCardObj, so copyToRealm accepts duplicate ids; a
	 * null or empty list simply clears the table.
	 */
	public static void saveAll(final List<BankCardTypeObj> items) {
		Realm realm = Realm.getDefaultInstance();
		realm.executeTransaction(realm1 -> {
			RealmResults<BankCardTypeObj> results = realm1.where(BankCardTypeObj.class).findAll();
			results.deleteAllFromRealm();
			if (items != null && items.size() > 0) {
				realm1.copyToRealm(items);
			}
		});
		realm.close();
	}
}
