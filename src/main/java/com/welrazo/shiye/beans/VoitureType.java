/*
 * Stores an entry with nid, pid and name in Realm; with no primary key, rows that share an nid are
 * kept as separate objects.
 */
package com.welrazo.shiye.beans;

import io.realm.RealmObject;

public class VoitureType extends RealmObject {
    private long nid;
    private long pid;
    private String name;

    public long getNid() {
        return nid;
    }

    public void setNid(long nid) {
        this.nid = nid;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
