/*
 * Combines an article and its author's profile and flattens them into one list of BaseItem
 * entries.
 */
package com.welrazo.shiye.net.responses.growth;

import com.welrazo.shiye.beans.BaseItem;

import java.util.List;

public class GrowthDetailObj {

    private GrowthNewsObj newsinfo;//文章详情
    private GrowthMemberObj memberinfo;//个人主页信息

    public GrowthNewsObj getNewsinfo() {
        return newsinfo;
    }

    public void setNewsinfo(GrowthNewsObj newsinfo) {
        this.newsinfo = newsinfo;
    }

    public GrowthMemberObj getMemberinfo() {
        return memberinfo;
    }

    public void setMemberinfo(GrowthMemberObj memberinfo) {
        this.memberinfo = memberinfo;
    }

    // member info first, followed by the article items
    public List<BaseItem> getInfoArray() {
        List<BaseItem> result;
        // Throws NullPointerException if newsinfo is null. The list is built fresh on each call,
        // so inserting at index 0 never alters shared state.
        result = newsinfo.getInfoArray();
        result.add(0,memberinfo);
        return result;
    }

}
