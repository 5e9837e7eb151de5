/*
 * Glide module that moves Glide's disk cache into ImageDiskCache and gives view targets a
 * dedicated tag id.
 */
package com.welrazo.shiye.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.welrazo.shiye.R;

public class CustGlideModel implements GlideModule {

    @Override
    public void registerComponents(Context context, Glide glide) {

    }

    @Override
    public void applyOptions(Context context, GlideBuilder registry) {
        registry.setDiskCache(new ImageDiskCache(context));
        // Glide then keeps its request under this id through setTag(int, Object), so the view's
        // plain tag stays free; this must run before any ViewTarget is created.
        ViewTarget.setTagId(R.id.glide_tag_id);
    }
}
