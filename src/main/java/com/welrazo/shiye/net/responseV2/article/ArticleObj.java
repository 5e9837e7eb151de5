/*
 * Holds an article's summary as a list row: id, title, cover, description, type and creation time,
 * each with a plain getter and setter.
 */
package com.welrazo.shiye.net.responseV2.article;

import com.welrazo.shiye.beans.BaseItem;

public class ArticleObj extends BaseItem {
    private long articleId;
    private String title;
    private String cover;
    private String des;
    private int type;
    private long createdTime;

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    @Override
    public int baseType() {
        // 1032 is the view type this row reports; it must differ from the codes of other rows
        // shown in the same list, such as 1030 for borrows and 1034 for messages.
        return 1032;
    }
}
