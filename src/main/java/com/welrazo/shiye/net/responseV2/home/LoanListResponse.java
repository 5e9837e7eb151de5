/*
 * Carries a banner plus a list of loan items in one response; the getter hands back the same list
 * reference the setter stored, without copying it.
 */
package com.welrazo.shiye.net.responseV2.home;

import java.util.List;

public class LoanListResponse {

    private BannerObj banner;

    private List<LoanObj> lists;

    public BannerObj getBanner() {
        return banner;
    }

    public void setBanner(BannerObj banner) {
        this.banner = banner;
    }

    public List<LoanObj> getLists() {
        return lists;
    }

    public void setLists(List<LoanObj> lists) {
        this.lists = lists;
    }
}
