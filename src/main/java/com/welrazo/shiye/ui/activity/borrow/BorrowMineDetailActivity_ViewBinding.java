/*
 * Connects the detail activity's fields to the views in its layout and releases them again. The
 * constructor looks up each view by id in source and fails with an error naming the field when a
 * view is missing or of the wrong type. It also attaches a debounced click listener to the status
 * icon that forwards taps to onViewClicked. unbind clears every field and the icon's listener, and
 * may run only once.
 */
package com.welrazo.shiye.ui.activity.borrow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.views.MarqueeView;

public class BorrowMineDetailActivity_ViewBinding implements Unbinder {
  private BorrowMineDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View statusView;

  @UiThread
  public BorrowMineDetailActivity_ViewBinding(BorrowMineDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_status, "field 'ivStatus' and method 'onViewClicked'");
    target.ivStatus = Utils.castView(view, R.id.iv_status, "field 'ivStatus'", AppCompatImageView.class);
    statusView = view;
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so
    // quick repeated taps do not each submit a status change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvPledge = Utils.findRequiredViewAsType(source, R.id.tv_pledge, "field 'tvPledge'", TextView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvSocialSecurity = Utils.findRequiredViewAsType(source, R.id.tv_social_security, "field 'tvSocialSecurity'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", AppCompatTextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", MarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorrowMineDetailActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.ivStatus = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvMoney = null;
    target.tvMobile = null;
    target.tvArea = null;
    target.tvDuration = null;
    target.tvPledge = null;
    target.tvRefuse = null;
    target.tvSource = null;
    target.tvSalary = null;
    target.tvBank = null;
    target.tvSocialSecurity = null;
    target.tvReason = null;
    target.tvTip = null;

    // Removing the listener keeps the icon's clicks from reaching the activity after unbind.
    statusView.setOnClickListener(null);
    statusView = null;
  }
}
