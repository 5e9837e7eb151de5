/*
 * Realm row holding one search keyword together with a time and a user id.
 */
package com.welrazo.shiye.beans.v2;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SearchKeyObj  extends RealmObject {

    /**
     * The key text alone is the primary key, so the same keyword maps to one row whatever its
     * userId.
     */
    @PrimaryKey
    private String key;
    private long time;
    private long userId;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public SearchKeyObj(String key) {
        setKey(key);
    }
    public SearchKeyObj() {

    }
}
