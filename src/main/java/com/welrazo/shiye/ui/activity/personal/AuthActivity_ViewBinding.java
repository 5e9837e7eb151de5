/*
 * Connects AuthActivity's annotated fields to the views in its layout and routes the five
 * clickable areas to onViewClicked. The constructor looks up each required view, casting it to its
 * field's type and failing with the field's description if the id is missing. The four step rows
 * and the info area also get click listeners that filter rapid repeat clicks. unbind reverses all
 * of this and may run only once.
 */
package com.welrazo.shiye.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

/**
 * One instance belongs to one activity binding; target is null after unbind.
 */
public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  /**
   * The clickable views are kept separately from the activity's fields so that unbind can still
   * detach their listeners after those fields are nulled.
   */
  private View ocrView;
  private View verifyView;
  private View livingView;
  private View compareView;
  private View infoView;

  /**
   * Must run on the UI thread with the inflated layout as source, before the activity reads any
   * bound field.
   */
  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", AppCompatImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvStateOcr = Utils.findRequiredViewAsType(source, R.id.tv_state_ocr, "field 'tvStateOcr'", TextView.class);
    target.ivOcrRight = Utils.findRequiredViewAsType(source, R.id.iv_ocr_right, "field 'ivOcrRight'", ImageView.class);
    // Looked up as a plain View first so the same reference can be stored and given a listener,
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.cl_ocr, "field 'clOcr' and method 'onViewClicked'");
    target.clOcr = Utils.castView(view, R.id.cl_ocr, "field 'clOcr'", ConstraintLayout.class);
    ocrView = view;
    // Forwards to onViewClicked with the tapped view, whose id selects the branch there. The
    // activity may later replace this listener on the OCR row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStateVerify = Utils.findRequiredViewAsType(source, R.id.tv_state_verify, "field 'tvStateVerify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_verify, "field 'clVerify' and method 'onViewClicked'");
    target.clVerify = Utils.castView(view, R.id.cl_verify, "field 'clVerify'", ConstraintLayout.class);
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStateLive = Utils.findRequiredViewAsType(source, R.id.tv_state_live, "field 'tvStateLive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_live, "field 'clLive' and method 'onViewClicked'");
    target.clLive = Utils.castView(view, R.id.cl_live, "field 'clLive'", ConstraintLayout.class);
    livingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStateCompare = Utils.findRequiredViewAsType(source, R.id.tv_state_compare, "field 'tvStateCompare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_compare, "field 'clCompare' and method 'onViewClicked'");
    target.clCompare = Utils.castView(view, R.id.cl_compare, "field 'clCompare'", ConstraintLayout.class);
    compareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivVerifyRight = Utils.findRequiredViewAsType(source, R.id.iv_verify_right, "field 'ivVerifyRight'", ImageView.class);
    target.ivLiveRight = Utils.findRequiredViewAsType(source, R.id.iv_live_right, "field 'ivLiveRight'", ImageView.class);
    target.ivCompareRight = Utils.findRequiredViewAsType(source, R.id.iv_compare_right, "field 'ivCompareRight'", ImageView.class);
    // The info area gets a listener too, although onViewClicked takes no action for its id.
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'llInfo' and method 'onViewClicked'");
    target.llInfo = Utils.castView(view, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super so the fields and listeners are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    AuthActivity target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMenu = null;
    target.ivImage = null;
    target.ivState = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvStateOcr = null;
    target.ivOcrRight = null;
    target.clOcr = null;
    target.tvStateVerify = null;
    target.clVerify = null;
    target.tvStateLive = null;
    target.clLive = null;
    target.tvStateCompare = null;
    target.clCompare = null;
    target.ivVerifyRight = null;
    target.ivLiveRight = null;
    target.ivCompareRight = null;
    target.llInfo = null;

    // Clears whichever listener the view holds at this point, including one the activity set after
    // binding, so the view no longer refers back to the activity.
    ocrView.setOnClickListener(null);
    ocrView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
    livingView.setOnClickListener(null);
    livingView = null;
    compareView.setOnClickListener(null);
    compareView = null;
    infoView.setOnClickListener(null);
    infoView = null;
  }
}
