/*
 * Holds one entry with an ID, head image, nick name and time, all Strings, as a list item that
 * reports a fixed type code through BaseItem.
 */
package com.welrazo.shiye.net.responses.growth;

import com.welrazo.shiye.beans.BaseItem;

public class GrowthAttentionObj extends BaseItem {
    private String ID;
    private String HeadImg;
    private String nickName;
    private String time;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * 2008 is constant for every instance, regardless of field values.
     */
    @Override
    public int baseType() {
        return 2008;
    }
}
