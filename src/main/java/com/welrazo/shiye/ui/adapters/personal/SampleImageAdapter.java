/*
 * Shows sample images from URL strings, loading each one into the row's image view with
 * R.drawable.image_default passed as the default image. On Lollipop and later, each row's
 * transition name is set to its URL so that a shared-element transition can match it.
 */
package com.welrazo.shiye.ui.adapters.personal;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.utils.glide.ImageLoader;

public class SampleImageAdapter extends BaseAdapter<String> {

    public SampleImageAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(int position, View convertView) {
        AppCompatImageView iv = ViewHolders.findView(convertView, R.id.iv_image);
        ImageLoader.loadUrlContext(getContext2(), getItem(position), R.drawable.image_default, iv);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            convertView.setTransitionName(getItem(position));
        }
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.adapter_image_sample;
    }
}
