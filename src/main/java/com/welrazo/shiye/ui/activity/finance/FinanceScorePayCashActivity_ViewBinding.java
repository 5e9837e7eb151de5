/*
 * ButterKnife binding for FinanceScorePayCashActivity. The constructor looks up each of the ten
 * views by id under source, casts it to the field's type and assigns it to the activity, and
 * unbind later clears those same fields. findRequiredViewAsType throws an exception naming the
 * field when a view is missing or of another type, so the layout and the field types must stay in
 * step.
 */
package com.welrazo.shiye.ui.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class FinanceScorePayCashActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as cleared.
   */
  private FinanceScorePayCashActivity target;

  @UiThread
  public FinanceScorePayCashActivity_ViewBinding(FinanceScorePayCashActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", AppCompatImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.ctlScore = Utils.findRequiredViewAsType(source, R.id.ctl_score, "field 'ctlScore'", ConstraintLayout.class);
    target.etPayCash = Utils.findRequiredViewAsType(source, R.id.et_pay_cash, "field 'etPayCash'", AppCompatEditText.class);
    target.ctlPayCash = Utils.findRequiredViewAsType(source, R.id.ctl_pay_cash, "field 'ctlPayCash'", ConstraintLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPayCash = Utils.findRequiredViewAsType(source, R.id.tv_pay_cash, "field 'tvPayCash'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceScorePayCashActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMenu = null;
    target.tvScore = null;
    target.ctlScore = null;
    target.etPayCash = null;
    target.ctlPayCash = null;
    target.tvTip = null;
    target.tvPayCash = null;
  }
}
