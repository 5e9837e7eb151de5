/*
 * Binds the views of BigImageActivity. The constructor looks up the back icon and the PhotoView by
 * id in the source view, failing if either is missing or of the wrong type. Back-icon clicks go
 * through a debouncing listener to onViewClicked. unbind clears the fields and the listener, and a
 * second call throws IllegalStateException.
 */
package com.welrazo.shiye.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.welrazo.shiye.R;

public class BigImageActivity_ViewBinding implements Unbinder {
  private BigImageActivity target;

  private View ivBackView;

  @UiThread
  public BigImageActivity_ViewBinding(final BigImageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    // The view is kept so that unbind can detach its click listener.
    ivBackView = view;
    // A debouncing listener drops rapid repeated clicks, so a double tap does not trigger back
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.pvImage = Utils.findRequiredViewAsType(source, R.id.pv_image, "field 'pvImage'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind sees null and throws.
    this.target = null;

    target.ivBack = null;
    target.pvImage = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
