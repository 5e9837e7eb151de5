/*
 * Binds a compact growth diary card for each row of a personal home list: title, intro, review,
 * view and like counts, and a cover image. Every row uses the same layout. Views are looked up
 * with findViewById directly rather than through ViewHolders.findView.
 */
package com.welrazo.shiye.ui.adapters.growthdiary;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.GrowthObj;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.ui.adapters.bases.BaseEmptyAdapter;
import com.welrazo.shiye.utils.glide.ImageLoader;

public class HomePersonageGrowthAdapter extends BaseEmptyAdapter{
    /**
     * Only the host's context is used; the host itself is not kept.
     */
    public HomePersonageGrowthAdapter(BaseView host) {
        super(host.getContext());
    }

    @Override
    protected void bindItemView(int position, View convertView) {
        AppCompatTextView tv_title = convertView.findViewById(R.id.tv_title);
        AppCompatImageView iv_content = convertView.findViewById(R.id.iv_content);
        AppCompatTextView tv_content = convertView.findViewById(R.id.tv_content);
        AppCompatTextView tv_eyenum = convertView.findViewById(R.id.tv_eyenum);
        AppCompatTextView tv_zannumber = convertView.findViewById(R.id.tv_zannumber);
        AppCompatTextView tv_messagenum = convertView.findViewById(R.id.tv_messagenum);

        // The cast assumes every item in this adapter is a GrowthObj.
        GrowthObj data = (GrowthObj)getItem(position);

        tv_title.setText(data.getTitle());
        // Counts are set exactly as the bean returns them.
        tv_messagenum.setText(data.getReview());
        tv_eyenum.setText(data.getViewCounk());
        tv_zannumber.setText(data.getLikes());
        tv_content.setText(data.getIntro());
        // The cover loads with image_default as its placeholder.
        ImageLoader.loadUrlContext(getContext2(), data.getCoverImage(), R.drawable.image_default, iv_content);
    }

    @Override
    protected int getLayoutForType(int type) {
        // The type is ignored, since every row shares one layout.
        return R.layout.adapter_growthdiary_next_item;
    }
}
