/*
 * String-only record with an ID, title, intro, picture URL, update time and a Type value, reported
 * under the code 1032 through baseType. Its identity rests on ID alone.
 */
package com.welrazo.shiye.net.responses.home;

import com.welrazo.shiye.beans.BaseItem;

import java.util.Objects;

public class TransactionCard extends BaseItem {
    private String ID;
    private String Title;
    private String Intro;
    private String PicUrl;
    private String UpdateTime;
    private String Type;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String intro) {
        Intro = intro;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    /**
     * Equality looks only at ID and requires the exact same runtime class. Two cards with ID "7"
     * but different titles are equal, and two cards with null IDs are equal too. A subclass
     * instance is never equal to a plain TransactionCard.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        TransactionCard infoWind = (TransactionCard) obj;

        return Objects.equals(ID, infoWind.ID);
    }

    /**
     * Hashes ID alone so that hash-based collections agree with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(ID);
    }

    @Override
    public int baseType() {
        return 1032;
    }
}
