package com.welrazo.shiye.net.responses.growth;

import com.welrazo.shiye.beans.BaseItem;

/**
 * The HTML body row of a growth diary detail, read from the wrapped news object.
 */
public class GrowthContentObj extends BaseItem {
    private GrowthNewsObj news;

    public GrowthContentObj(GrowthNewsObj news) {
        this.news = news;
    }

    public String getContent() {
        return news.getContents();
    }

    @Override
    public int baseType() {
        return 2002;
    }
}
