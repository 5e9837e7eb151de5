/*
 * Connects the article detail activity's view fields to the views in its layout through
 * ButterKnife, then releases them on unbind.
 */
package com.welrazo.shiye.ui.activity.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.welrazo.shiye.R;

public class GirdDetailWebActivity_ViewBinding implements Unbinder {
  private GirdDetailWebActivity target;

  @UiThread
  public GirdDetailWebActivity_ViewBinding(GirdDetailWebActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContenttitle = Utils.findRequiredViewAsType(source, R.id.tv_contenttitle, "field 'tvContenttitle'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvBrowse = Utils.findRequiredViewAsType(source, R.id.tv_browse, "field 'tvBrowse'", AppCompatTextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", AppCompatTextView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", AppCompatTextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", AppCompatTextView.class);
    target.clShow = Utils.findRequiredViewAsType(source, R.id.cl_show, "field 'clShow'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GirdDetailWebActivity target = this.target;
    // A second unbind throws; clearing target first means this binding no longer refers to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity stops holding views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvContenttitle = null;
    target.tvTime = null;
    target.tvBrowse = null;
    target.webview = null;
    target.tvText = null;
    target.tvText1 = null;
    target.tvSure = null;
    target.clShow = null;
  }
}
