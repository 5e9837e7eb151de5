/*
 * Holds one search result (id, title, image link, intro, add time and article type) as a list item
 * that reports a fixed type code through BaseItem.
 */
package com.welrazo.shiye.net.responseV2.search;

import com.welrazo.shiye.beans.BaseItem;

public class SearchObj extends BaseItem {
    /**
     * Numeric id held as a long, unlike the String ids of the other response classes here.
     */
    private long id;
    private String title;
    private String imgUrl;
    private String intro;
    private long addTime;
    private int articleType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    /**
     * Every SearchObj returns the same 4001 whatever its articleType, so that field does not
     * change the item's type code.
     */
    @Override
    public int baseType() {
        return 4001;
    }
}
