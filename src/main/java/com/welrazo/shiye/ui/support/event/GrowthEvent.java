/*
 * Bundles a key string with a GrowthNewsObj and a GrowthMemberObj, all set once by the
 * constructor; getters expose the news and member objects.
 */
package com.welrazo.shiye.ui.support.event;

import com.welrazo.shiye.net.responses.growth.GrowthMemberObj;
import com.welrazo.shiye.net.responses.growth.GrowthNewsObj;

public class GrowthEvent {

    private GrowthNewsObj news;
    private GrowthMemberObj member;
    private String key;

    public GrowthEvent(String key,GrowthNewsObj news, GrowthMemberObj member) {
        this.key = key;
        this.news = news;
        this.member = member;
    }


    public GrowthNewsObj getNews() {
        return news;
    }

    public GrowthMemberObj getMember() {
        return member;
    }
}
