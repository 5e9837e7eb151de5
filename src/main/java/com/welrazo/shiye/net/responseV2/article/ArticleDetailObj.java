/*
 * Holds the full view of one article: the six summary fields that ArticleObj also has, plus
 * content, category, click, price, vipPrice and state. It does not extend BaseItem, so it cannot
 * go into the row lists as it is.
 */
package com.welrazo.shiye.net.responseV2.article;

public class ArticleDetailObj {
    private long articleId;
    private String title;
    private String cover;
    private String des;
    private int type;
    /**
     * createdTime is a long that the class never converts, so formatting it for display is up to
     * the caller.
     */
    private long createdTime;
    private String content;
    private int category;
    /**
     * click is a string while the prices are ints, so the click value needs parsing before any
     * arithmetic or comparison.
     */
    private String click;
    /**
     * price and vipPrice are ints that read 0 until set, so a price of 0 cannot be told apart from
     * a price that never arrived.
     */
    private int price;
    private int vipPrice;
    /**
     * state is a bare int; this class attaches no meaning to its values.
     */
    private int state;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(int vipPrice) {
        this.vipPrice = vipPrice;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
