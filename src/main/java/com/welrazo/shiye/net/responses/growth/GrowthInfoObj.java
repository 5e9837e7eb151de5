package com.welrazo.shiye.net.responses.growth;

import com.welrazo.shiye.beans.BaseItem;

/**
 * The comment and like counts row of a growth diary detail, read from the wrapped news object.
 */
public class GrowthInfoObj extends BaseItem {
    private GrowthNewsObj news;

    public GrowthInfoObj(GrowthNewsObj news) {
        this.news = news;
    }

    public int getReviewCount() {
        return news.getComment_count();
    }

    public int getLikeCount() {
        return news.getLikes_count();
    }

    @Override
    public int baseType() {
        return 2003;
    }
}
