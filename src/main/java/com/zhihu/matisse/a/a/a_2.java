package com.zhihu.matisse.a.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.j;

/**
 * <P>描述：Glide图片引擎</p>
 */
public class a_2 implements com.zhihu.matisse.a.a_2 {

  /**
   * a and b with a placeholder run identical chains, so keep them in step when changing either.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void a(Context context, int resize, Drawable placeholder, ImageView imageView,
                Uri uri) {
    // resize is passed for both sides, so each call asks for a square size.
    Glide.b(context)
        .a(uri)
        .h()
        .a(placeholder)
        .a(resize, resize)
        .a()
        .a(imageView);
  }

  @Override
  public void b(Context context, int resize, Drawable placeholder,
                ImageView imageView, Uri uri) {
    Glide.b(context)
        .a(uri)
        .h()
        .a(placeholder)
        .a(resize, resize)
        .a()
        .a(imageView);
  }

  @Override
  public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    Glide.b(context)
        .a(uri)
        .a(resizeX, resizeY)
        .a(j.HIGH)
        .a(imageView);
  }

  /**
   * Differs from the other resizeX/resizeY method only by the extra i() step.
   */
  @Override
  public void b(Context context, int resizeX, int resizeY, ImageView imageView,
                Uri uri) {
    Glide.b(context)
        .a(uri)
        .i()
        .a(resizeX, resizeY)
        .a(j.HIGH)
        .a(imageView);
  }
}
