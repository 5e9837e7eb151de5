package com.welrazo.shiye.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.f.b.k;
import com.bumptech.glide.i;
import com.welrazo.shiye.R;

/**
 * Registers the disk cache built from FileUtils.getCacheDir.
 */
public class CustGlideModel implements com.bumptech.glide.d.a_2 {

    /**
     * Nothing is set up on the Glide instance here.
     */
    @Override
    public void a(Context context, Glide glide) {

    }

    @Override
    public void a(Context context, i registry) {
        registry.a(new ImageDiskCache(context));
        k.a(R.id.glide_tag_id);
    }
}
