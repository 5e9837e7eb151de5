/*
 * Carries one entry of the growth list as a row for a list adapter, made of string fields for the
 * entry and its author plus three int flags, all with plain getters and setters that store
 * whatever they are given.
 */
package com.welrazo.shiye.beans;

public class GrowthObj extends BaseItem {
    private String ID;
    private String Title;
    private String Intro;
    private String CoverImage;
    private String AddTime;
    private String Headimg;
    private String Nickname;
    /**
     * Likes, Review and ViewCounk are strings, not numbers, so a count must be parsed before it is
     * compared, summed or incremented.
     */
    private String Likes;
    private String Review;
    private String ViewCounk;
    /**
     * The is_collect, is_like and is_review flags are ints that read 0 until set, and the class
     * puts no bound on the values they take.
     */
    private int is_collect;
    private int is_like;
    private int is_review;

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

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String Intro) {
        this.Intro = Intro;
    }

    public String getCoverImage() {
        return CoverImage;
    }

    public void setCoverImage(String CoverImage) {
        this.CoverImage = CoverImage;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getHeadimg() {
        return Headimg;
    }

    public void setHeadimg(String Headimg) {
        this.Headimg = Headimg;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String Nickname) {
        this.Nickname = Nickname;
    }

    public String getLikes() {
        return Likes;
    }

    public void setLikes(String Likes) {
        this.Likes = Likes;
    }

    public String getReview() {
        return Review;
    }

    public void setReview(String Review) {
        this.Review = Review;
    }

    public String getViewCounk() {
        return ViewCounk;
    }

    public void setViewCounk(String ViewCounk) {
        this.ViewCounk = ViewCounk;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_review() {
        return is_review;
    }

    public void setIs_review(int is_review) {
        this.is_review = is_review;
    }

    @Override
    public int baseType() {
        // 1033 is the view type this row reports; rows of other classes in the same list must
        // answer different codes, or the adapter would build the wrong view for them.
        return 1033;
    }
}
