/*
 * Stores a named resource with a version and a URL as a Realm object.
 */
package com.welrazo.shiye.beans;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ResourceObj extends RealmObject {
    /**
     * Realm keys the row by id, so inserting a second object with an existing id fails unless it
     * is written as an update, such as copyToRealmOrUpdate, which overwrites name, version and
     * url.
     */
    @PrimaryKey
    private int id;
    private String name;
    private int version;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
