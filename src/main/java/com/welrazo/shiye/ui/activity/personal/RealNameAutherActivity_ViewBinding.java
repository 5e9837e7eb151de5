/*
 * Binds `RealNameAutherActivity`'s fields to layout views by id. Clicks on the back, add-text and
 * submit views are routed to `onViewClicked` through debouncing listeners. `unbind` clears the
 * fields and listeners and may run only once.
 */
package com.welrazo.shiye.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class RealNameAutherActivity_ViewBinding implements Unbinder {
  private RealNameAutherActivity target;

  private View viewIvBack;

  private View viewTvRealNameAuthorAdd;

  private View viewTvSubmitForReview;

  @UiThread
  public RealNameAutherActivity_ViewBinding(final RealNameAutherActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing or has the wrong type, and the quoted field name is used in the
    // error message.
    target.mGl_real_name_author_add = Utils.findRequiredViewAsType(source, R.id.gl_real_name_author_add, "field 'mGl_real_name_author_add'", GridLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mTv_notes_content = Utils.findRequiredViewAsType(source, R.id.tv_notes_content, "field 'mTv_notes_content'", TextView.class);
    target.tvFailContent = Utils.findRequiredViewAsType(source, R.id.tv_fail_content, "field 'tvFailContent'", TextView.class);
    target.rlReason = Utils.findRequiredViewAsType(source, R.id.rl_reason, "field 'rlReason'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so that `unbind` can detach the listener later.
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_real_name_author_add, "method 'onViewClicked'");
    viewTvRealNameAuthorAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_for_review, "method 'onViewClicked'");
    viewTvSubmitForReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAutherActivity target = this.target;
    // A second call finds `target` null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGl_real_name_author_add = null;
    target.tv_title = null;
    target.mTv_notes_content = null;
    target.tvFailContent = null;
    target.rlReason = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRealNameAuthorAdd.setOnClickListener(null);
    viewTvRealNameAuthorAdd = null;
    viewTvSubmitForReview.setOnClickListener(null);
    viewTvSubmitForReview = null;
  }
}
