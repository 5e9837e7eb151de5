/*
 * Wraps one banner picture string as a list row whose view type is 5001.
 */
package com.welrazo.shiye.net.responseV2.home;

import com.welrazo.shiye.beans.BaseItem;

public class BannerObj extends BaseItem {
    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public int baseType() {
        return 5001;
    }
}
