/*
 * Binds banner rows for a list whose items report baseType 5001. getLayoutForType gives such items
 * the adapter_banner layout, and bindItemView loads each banner's picture URL into the row's
 * image, passing home_vp_default_img as the placeholder argument. Both switches key on the same
 * type code, so they must change together.
 */
package com.welrazo.shiye.ui.adapters.borrow;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.net.responseV2.home.BannerObj;
import com.welrazo.shiye.ui.adapters.bases.BaseEmptyAdapter;
import com.welrazo.shiye.utils.glide.ImageLoader;

public class BorrowAdapter extends BaseEmptyAdapter {
    @Override
    protected void bindItemView(int position, View convertView) {
        // The cast to BannerObj below relies on every item reporting type 5001 being a BannerObj;
        // items of any other type fall through and their row is left untouched.
        BaseItem item = getItem(position);
        int type = item.baseType();
        switch (type) {
            // banner item type
            case 5001:
                bindBanner(convertView, (BannerObj) item);
                break;
        }
    }

    private void bindBanner(View convertView,BannerObj obj) {
        AppCompatImageView imageView = (AppCompatImageView) convertView.findViewById(R.id.iv_image);
        ImageLoader.loadUrlContext(getContext2(), obj.getPic(), R.drawable.home_vp_default_img, imageView);
    }

    @Override
    protected int getLayoutForType(int type) {
        // Any type other than 5001 yields layout id 0.
        int LayoutId = 0;
        switch (type) {
            case 5001:
                LayoutId = R.layout.adapter_banner;
                break;
        }
        return LayoutId;
    }

    /**
     * Protected, so only this package or a subclass can create it; it passes a null context up to
     * the base adapter.
     */
    protected BorrowAdapter() {
        super(null);
    }
}
