/*
 * Holds one record of title, intro, picture URL, links, sort order, deletion flag, status,
 * operator and update time, and reports itself under the code 1031 through baseType. It has no
 * logic beyond its accessors, so any parsing of Sort, IsDel or Status falls to the code that reads
 * them.
 */
package com.welrazo.shiye.net.responses.home;

import com.welrazo.shiye.beans.BaseItem;

public class CreditCardApplyobj extends BaseItem {

    /**
     * Every field is a String, so values that look numeric or boolean, such as Sort or IsDel, stay
     * unparsed and are not checked in this class.
     */
    private String ID;
    private String Title;
    private String Intro;
    private String PicUrl;
    private String Links;
    private String Sort;
    private String IsDel;
    private String Status;
    private String OperatorID;
    private String UpdateTime;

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

    public String getLinks() {
        return Links;
    }

    public void setLinks(String links) {
        Links = links;
    }

    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }

    public String getIsDel() {
        return IsDel;
    }

    public void setIsDel(String isDel) {
        IsDel = isDel;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getOperatorID() {
        return OperatorID;
    }

    public void setOperatorID(String operatorID) {
        OperatorID = operatorID;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    /**
     * Returns the fixed code 1031 whatever the fields hold, so every instance reports the same
     * type.
     */
    @Override
    public int baseType() {
        return 1031;
    }
}
