/*
 * Binds GrowthDiaryCommentActivity's six annotated fields to views found in the given root. No
 * click listeners are attached here because the activity sets them itself in onCreate, so unbind
 * only clears the fields. Calling unbind a second time throws.
 */
package com.welrazo.shiye.ui.activity.growth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class GrowthDiaryCommentActivity_ViewBinding implements Unbinder {
  private GrowthDiaryCommentActivity target;

  @UiThread
  public GrowthDiaryCommentActivity_ViewBinding(GrowthDiaryCommentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", AppCompatEditText.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", AppCompatTextView.class);
    target.ivHeadicon = Utils.findRequiredViewAsType(source, R.id.iv_headicon, "field 'ivHeadicon'", AppCompatImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthDiaryCommentActivity target = this.target;
    // target marks whether the bindings are live, and it is nulled first so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etComment = null;
    target.sure = null;
    target.ivHeadicon = null;
    target.tvText = null;
  }
}
