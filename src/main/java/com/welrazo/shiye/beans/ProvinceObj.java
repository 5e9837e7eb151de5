/*
 * Stores a region row in Realm with an ID, a Pid and a Name; since no field is marked as primary
 * key, Realm keeps rows that share an ID as separate objects.
 */
package com.welrazo.shiye.beans;

import io.realm.RealmObject;

public class ProvinceObj extends RealmObject {
    private long ID;
    private long Pid;
    private String Name;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public long getPid() {
        return Pid;
    }

    public void setPid(long Pid) {
        this.Pid = Pid;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
