/*
 * Holds one comment row as a list item: ID, content, title, add time, nickname, user picture and
 * the like and review counts, reported with the fixed type code 2004 through BaseItem.
 */
package com.welrazo.shiye.net.responses.growth;

import com.welrazo.shiye.beans.BaseItem;

public class GrowthDiaryDetailCommentsObj extends BaseItem {
    private String ID;
    private String content;
    private String title;
    private String addtime;
    private String nickname;
    private String userpic;
    /**
     * Counts are kept as Strings here, while GrowthInfoObj returns them as ints, so comparing or
     * summing them needs a parse that copes with null.
     */
    private String likeCount;
    private String reviewCount;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    /**
     * Fixed for every instance; 2004 differs from the other codes in this package, such as 2003
     * and 2008, so rows of this class can be told apart by it.
     */
    @Override
    public int baseType() {
        return 2004;
    }
}
