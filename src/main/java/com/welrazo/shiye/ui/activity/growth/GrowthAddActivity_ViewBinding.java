/*
 * Binds GrowthAddActivity's annotated fields to views found in the given root. It routes clicks on
 * the category field, cover image, confirm button and delete icon to the activity's single
 * OnClick, which switches on the view id. Each clickable view is also held in a field of this
 * object, so unbind can remove its listener after the activity's fields are cleared. unbind clears
 * the bindings once, and calling it again throws.
 */
package com.welrazo.shiye.ui.activity.growth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class GrowthAddActivity_ViewBinding implements Unbinder {
  private GrowthAddActivity target;

  private View tvTypeView;
  private View ivImgView;
  private View sureView;
  private View identifyDeleteView;

  @UiThread
  public GrowthAddActivity_ViewBinding(final GrowthAddActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup throws when the id is absent or the view has another type. The quoted text
    // names the field, and any bound method, in that message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitletext = Utils.findRequiredViewAsType(source, R.id.tv_titletext, "field 'tvTitletext'", AppCompatTextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", AppCompatEditText.class);
    target.tvTypetext = Utils.findRequiredViewAsType(source, R.id.tv_typetext, "field 'tvTypetext'", AppCompatTextView.class);
    // Each clickable view is found once, cast for the field, kept in a holder field and given a
    // listener, so one view object serves all three uses.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'OnClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", AppCompatTextView.class);
    tvTypeView = view;
    // The debouncing listener ignores clicks repeated before it re-enables itself, so a double tap
    // cannot run OnClick twice, for example calling submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvImgtext = Utils.findRequiredViewAsType(source, R.id.tv_imgtext, "field 'tvImgtext'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'OnClick'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvContenttext = Utils.findRequiredViewAsType(source, R.id.tv_contenttext, "field 'tvContenttext'", AppCompatTextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'OnClick'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", AppCompatTextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_identify_delete, "field 'ivIdentifyDelete' and method 'OnClick'");
    target.ivIdentifyDelete = Utils.castView(view, R.id.iv_identify_delete, "field 'ivIdentifyDelete'", ImageView.class);
    identifyDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views with no click handler, such as rlMian, need only a typed lookup.
    target.rlMian = Utils.findRequiredViewAsType(source, R.id.rl_mian, "field 'rlMian'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthAddActivity target = this.target;
    // target acts as the bound flag, and it is nulled before the fields so a repeated call fails
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitletext = null;
    target.etTitle = null;
    target.tvTypetext = null;
    target.tvType = null;
    target.tvImgtext = null;
    target.ivImg = null;
    target.tvContenttext = null;
    target.etComment = null;
    target.sure = null;
    target.ivIdentifyDelete = null;
    target.rlMian = null;

    // Listeners are detached through the holder fields because the activity's own fields were
    // already set to null above.
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    identifyDeleteView.setOnClickListener(null);
    identifyDeleteView = null;
  }
}
