/*
 * Binds views of an inflated layout to the fields of a LoanApplyConditionActivity. It also sends
 * clicks on the sure view to the target's onClick through a debouncing listener. The constructor
 * does every lookup at once. Later, unbind nulls those fields and detaches the listener, and it
 * may run only once per binding.
 */
package com.welrazo.shiye.ui.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class LoanApplyConditionActivity_ViewBinding implements Unbinder {
  private LoanApplyConditionActivity target;

  /**
   * Kept apart from target.sure so unbind can still detach the click listener after the target's
   * field has been cleared.
   */
  private View sureView;

  @UiThread
  public LoanApplyConditionActivity_ViewBinding(LoanApplyConditionActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recycleList'", RecyclerView.class);
    target.tvHeadertitle = Utils.findRequiredViewAsType(source, R.id.tv_headertitle, "field 'tvHeadertitle'", AppCompatTextView.class);
    View view;
    // The description string goes into the error raised when the view is missing, and it names
    // both the field and the click method bound to it.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", AppCompatTextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanApplyConditionActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recycleList = null;
    target.tvHeadertitle = null;
    target.sure = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
