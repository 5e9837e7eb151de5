/*
 * Holds an article's detail: ids, intro, body, a base URL, comment and like counts and three int
 * flags. It is not itself a BaseItem. Instead, getInfoArray splits it into a GrowthContentObj and
 * a GrowthInfoObj, each built from this same object, and GrowthDetailObj prepends the author to
 * that list. Equality and hashing combine ID and Uid.
 */
package com.welrazo.shiye.net.responses.growth;

import com.welrazo.shiye.beans.BaseItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GrowthNewsObj {

    private String ID;
    private String Uid;
    private String Intro;
    private String Contents;
    private String base_url;
    /**
     * The counts and flags are primitives and read 0 when never set.
     */
    private int comment_count;
    private int likes_count;
    private int is_collect;
    private int is_review;
    private int is_like;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String Uid) {
        this.Uid = Uid;
    }

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String Intro) {
        this.Intro = Intro;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        this.Contents = contents;
    }

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_review() {
        return is_review;
    }

    public void setIs_review(int is_review) {
        this.is_review = is_review;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        GrowthNewsObj that = (GrowthNewsObj) o;
        return Objects.equals(ID, that.ID) &&
                Objects.equals(Uid, that.Uid);
    }

    /**
     * Hashes the same two fields that equals compares.
     */
    @Override
    public int hashCode() {

        return Objects.hash(ID, Uid);
    }

    /**
     * Builds a fresh list on each call, in the order content then info. A capacity of 2 fits these
     * two adds, and ArrayList grows the list when GrowthDetailObj later inserts at index 0.
     */
    public List<BaseItem> getInfoArray() {
        List<BaseItem> result = new ArrayList<>(2);
        result.add(new GrowthContentObj(this));
        result.add(new GrowthInfoObj(this));
        return result;
    }

}
