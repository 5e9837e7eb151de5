/*
 * Holds one response payload made of a single banner and a list of borrow items, filled through
 * plain setters and returned unchanged by the getters.
 */
package com.welrazo.shiye.net.responseV2.home;

import java.util.List;

public class BorrowListResponse {

    private BannerObj banner;

    private List<BorrowObj> lists;

    public BannerObj getBanner() {
        return banner;
    }

    public void setBanner(BannerObj banner) {
        this.banner = banner;
    }

    public List<BorrowObj> getLists() {
        return lists;
    }

    public void setLists(List<BorrowObj> lists) {
        this.lists = lists;
    }
}
