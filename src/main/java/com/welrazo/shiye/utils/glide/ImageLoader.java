/*
 * Static helpers that turn an image reference into a Glide model and load it into an ImageView,
 * using one drawable as both placeholder and error image. resolveUrl keeps remote URLs and
 * existing local files, and puts any other path after the base URL. The variants differ only in
 * the lifecycle owner passed to Glide.with, in whether ImageTransformation is applied, and in
 * whether a cross-fade is kept.
 */
package com.welrazo.shiye.utils.glide;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.fragments.BaseFragment;

import java.io.File;

public class ImageLoader {


    // local files are used as they are, other relative paths are put on the image host
    private static String resolveUrl(String url) {
        // TextUtils.isEmpty is true for null, so null is returned before startsWith could throw,
        // and Glide gets the null or empty model.
        if (TextUtils.isEmpty(url) || url.startsWith("http:") || url.startsWith("https:")) {
            return url;
        }
        File file = new File(url);
        // A relative path is checked against the process working directory. For example, an
        // existing "/sdcard/a.png" is used as a local file.
        if (file.exists()) {
            return file.getAbsolutePath();
        }

        // Plain concatenation with no separator added, so "img/a.png" is appended directly to the
        // base string.
        return String.format("%s%s", com.welrazo.shiye.net.ApiClient.baseUrl("http://cdn.example"), url);
    }

    /**
     * The request follows the activity's lifecycle. asBitmap decodes a single bitmap, and
     * dontAnimate turns off the cross-fade.
     */
    public static void loadUrlActivity(BaseActivity target, String imageUrl, @DrawableRes int defaultId, ImageView imageView) {
        Glide.with(target).load(resolveUrl(imageUrl))
                .asBitmap()
                .error(defaultId)
                .placeholder(defaultId)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Glide.with(Context) uses the activity lifecycle when the context is an activity, and the
     * application lifecycle otherwise.
     */
    public static void loadUrlContext(Context target, String imageUrl, @DrawableRes int defaultId, ImageView imageView) {
        Glide.with(target).load(resolveUrl(imageUrl))
                .asBitmap()
                .error(defaultId)
                .placeholder(defaultId)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * The request is bound to the fragment. There is no dontAnimate, so Glide's default animation
     * stays.
     */
    public static void loadTransformedFragment(BaseFragment target, @DrawableRes int defaultId, String imageUrl, ImageView imageView) {
        Glide.with(target).load(resolveUrl(imageUrl))
                .asBitmap()
                .error(defaultId)
                .placeholder(defaultId)
                .transform(new BitmapTransformation[]{new ImageTransformation(imageView.getContext())})
                .into(imageView);
    }

    public static void loadTransformedActivity(BaseActivity target, @DrawableRes int defaultId, String imageUrl, ImageView imageView) {
        Glide.with(target).load(resolveUrl(imageUrl))
                .asBitmap()
                .error(defaultId)
                .placeholder(defaultId)
                .transform(new BitmapTransformation[]{new ImageTransformation(imageView.getContext())})
                .into(imageView);
    }

    public static void loadTransformedContext(Context target, @DrawableRes int defaultId, String imageUrl, ImageView imageView) {
        Glide.with(target).load(resolveUrl(imageUrl))
                .asBitmap()
                .error(defaultId)
                .placeholder(defaultId)
                .transform(new BitmapTransformation[]{new ImageTransformation(imageView.getContext())})
                .into(imageView);
    }

    /**
     * The drawable is both the model and its own placeholder and error image. There is no
     * asBitmap, so the resource loads as a drawable.
     */
    public static void loadResource(@DrawableRes int defaultId, ImageView imageView) {
        Glide.with(imageView.getContext()).load(Integer.valueOf(defaultId))
                .error(defaultId)
                .placeholder(defaultId)
                .dontAnimate()
                .transform(new BitmapTransformation[]{new ImageTransformation(imageView.getContext())})
                .into(imageView);
    }

    /**
     * Same as loadResource but without ImageTransformation.
     */
    public static void loadResourceSimple(@DrawableRes int defaultId, ImageView imageView) {
        Glide.with(imageView.getContext()).load(Integer.valueOf(defaultId))
                .error(defaultId)
                .placeholder(defaultId)
                .dontAnimate()
                .into(imageView);
    }
}
