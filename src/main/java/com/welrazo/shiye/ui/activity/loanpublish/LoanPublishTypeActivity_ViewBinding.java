/*
 * Wires LoanPublishTypeActivity's annotated views to its layout. The constructor looks up each
 * required view by id, casts it and stores it in the activity's field. Clicks on the next button
 * and the back icon go to the activity's onClick through debouncing listeners. unbind nulls those
 * fields, removes both listeners, and throws if the bindings were already cleared.
 */
package com.welrazo.shiye.ui.activity.loanpublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class LoanPublishTypeActivity_ViewBinding implements Unbinder {
  private LoanPublishTypeActivity target;

  /**
   * Held so unbind can remove the next button's click listener, and backView serves the same
   * purpose for the back icon.
   */
  private View nextView;

  private View backView;

  @UiThread
  public LoanPublishTypeActivity_ViewBinding(final LoanPublishTypeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_activity_loan_publish_type, "field 'recyclerView'", RecyclerView.class);
    // Fetched as a plain View first because it needs both the cast for nextTv and a click
    // listener. Views bound only to fields use findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.tv_next_activity_loan_publish_type, "field 'nextTv' and method 'onClick'");
    target.nextTv = Utils.castView(view, R.id.tv_next_activity_loan_publish_type, "field 'nextTv'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.explainTv = Utils.findRequiredViewAsType(source, R.id.tv_type_activity_loan_publist_type, "field 'explainTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanPublishTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nextTv = null;
    target.backIv = null;
    target.titleTv = null;
    target.explainTv = null;

    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
