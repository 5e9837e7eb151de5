/*
 * Holds one of the user's own articles (title, times, category, intro, owner Uid and the review
 * field Icheck) as a BaseItem with type code 2005. isCheck and getColor translate a review code
 * passed as an argument into a label resource and a color. Both use the same two known codes, so
 * text and color stay paired. Equality and hashing combine ID and Uid.
 */
package com.welrazo.shiye.net.responses.growth;

import android.graphics.Color;
import android.support.annotation.StringRes;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;

import java.util.Objects;

public class GrowthMineInfoObj extends BaseItem {

    private String ID;
    private String Title;
    private String AddTime;
    private String UpdateTime;
    private String Icheck;
    private String CategoriesID;
    private String Intro;
    private String Uid;
    private String cateName;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public String getIcheck() {
        return Icheck;
    }

    public void setIcheck(String Icheck) {
        this.Icheck = Icheck;
    }

    public String getCategoriesID() {
        return CategoriesID;
    }

    public void setCategoriesID(String CategoriesID) {
        this.CategoriesID = CategoriesID;
    }

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String Intro) {
        this.Intro = Intro;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String Uid) {
        this.Uid = Uid;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    /**
     * "1" gives check_success and "2" gives check_faild; null and every other value give
     * tip_empty. AssistStatusObj, by contrast, maps "2" to check_ing.
     */
    @StringRes
    public int isCheck(String value) {
        if("1".equals(value)) {
            return R.string.check_success;
        } else if("2".equals(value)) {
            return R.string.check_faild;
        } else {
            return R.string.tip_empty;
        }
    }

    /**
     * Parses the hex literal on each call. Its three branches follow those of isCheck, so the
     * codes in both methods must be kept in step.
     */
    public int getColor(String value) {
        if("1".equals(value)) {
            return Color.parseColor("#3ac939");
        } else if("2".equals(value)) {
            return Color.parseColor("#ff0000");
        } else {
            return Color.parseColor("#e77817");
        }
    }

    /**
     * ID and Uid are compared with Objects.equals, so two entries that both lack an ID still
     * differ if their Uid values differ.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        GrowthMineInfoObj that = (GrowthMineInfoObj) o;
        return Objects.equals(ID, that.ID) &&
                Objects.equals(Uid, that.Uid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ID, Uid);
    }

    @Override
    public int baseType() {
        return 2005;
    }
}
