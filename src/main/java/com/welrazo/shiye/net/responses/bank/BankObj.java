/*
 * Stores banks as Realm objects and replaces them all at once through saveAll.
 */
package com.welrazo.shiye.net.responses.bank;

import com.welrazo.shiye.utils.ErrorHandler;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

public class BankObj extends RealmObject {
	private String ID;
	private String Name;
	private String image;

	public String getID() {
		return ID;
	}

	public void setID(String id) {
		this.ID = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * Logs a fixed tag, then clears and refills the table in one transaction on the default Realm.
	 * insert is used instead of copyToRealm, so no managed copies are returned. A null or empty
	 * list just empties the table.
	 */
	public static void saveAll(final List<BankObj> items) {
		ErrorHandler.log("BankObj", "BankObj");
		Realm realm = Realm.getDefaultInstance();
		realm.executeTransaction(realm1 -> {
			RealmResults<BankObj> results = realm1.where(BankObj.class).findAll();
			results.deleteAllFromRealm();
			if (items != null && items.size() > 0) {
				realm1.insert(items);
			}
		});
		realm.close();
	}
}
