/*
 * Matisse image loading through Glide: each call builds its own Glide request from the given
 * context, with no shared state. Thumbnails are decoded as still bitmaps and centre-cropped to a
 * square, while full images load at the requested size with high priority.
 */
package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * <P>描述：Glide图片引擎</p>
 */
public class GlideEngine implements ImageEngine {

  /**
   * loadThumbnail and loadGifThumbnail run identical chains, so keep them in step when changing either.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView,
                Uri uri) {
    // asBitmap shows a still image; override with the same value twice, then centerCrop, fills a
    // resize-by-resize square.
    Glide.with(context)
        .load(uri)
        .asBitmap()
        .placeholder(placeholder)
        .override(resize, resize)
        .centerCrop()
        .into(imageView);
  }

  /**
   * A GIF thumbnail comes out as a still frame too, because of asBitmap.
   */
  @Override
  public void loadGifThumbnail(Context context, int resize, Drawable placeholder,
                ImageView imageView, Uri uri) {
    Glide.with(context)
        .load(uri)
        .asBitmap()
        .placeholder(placeholder)
        .override(resize, resize)
        .centerCrop()
        .into(imageView);
  }

  @Override
  public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    // High priority lets this full image run ahead of thumbnail requests at normal priority.
    Glide.with(context)
        .load(uri)
        .override(resizeX, resizeY)
        .priority(Priority.HIGH)
        .into(imageView);
  }

  /**
   * Differs from loadImage only by the extra asGif() step.
   */
  @Override
  public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView,
                Uri uri) {
    // asGif keeps the animation that the thumbnail path drops.
    Glide.with(context)
        .load(uri)
        .asGif()
        .override(resizeX, resizeY)
        .priority(Priority.HIGH)
        .into(imageView);
  }
}
