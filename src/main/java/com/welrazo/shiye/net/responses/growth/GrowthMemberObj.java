/*
 * Holds an author profile (ID, nickname, avatar, registration time and follow flag) as a BaseItem
 * with type code 2001. Equality and hashing combine ID and NickName, so the same ID under a
 * changed nickname counts as a different item.
 */
package com.welrazo.shiye.net.responses.growth;

import com.welrazo.shiye.beans.BaseItem;

import java.util.Objects;

public class GrowthMemberObj  extends BaseItem {

    private String ID;
    private String NickName;
    private String HeadImg;
    private String RegTime;
    /**
     * An int flag that is read and written as is. It is 0 when never set.
     */
    private int is_follow;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public String getRegTime() {
        return RegTime;
    }

    public void setRegTime(String RegTime) {
        this.RegTime = RegTime;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    /**
     * Both fields are compared through Objects.equals, so null IDs or nicknames compare without
     * throwing.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        GrowthMemberObj that = (GrowthMemberObj) o;
        return Objects.equals(ID, that.ID) &&
                Objects.equals(NickName, that.NickName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ID, NickName);
    }

    @Override
    public int baseType() {
        return 2001;
    }
}
