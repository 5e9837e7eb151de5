/*
 * ButterKnife binding for FundManagerActivity. It assigns the eight view fields and wires four of
 * them, the detail link and the money, withdraw and VIP rows, to the activity's single
 * onViewClicked handler. Each listener is a DebouncingOnClickListener, which drops rapid repeat
 * clicks before forwarding the view to the handler. References to the four clickable views are
 * kept separately, so unbind can still remove their listeners after the activity fields are
 * nulled.
 */
package com.welrazo.shiye.ui.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class FundManagerActivity_ViewBinding implements Unbinder {
  private FundManagerActivity target;

  /**
   * Kept only so unbind can clear the listener on this view; the next three fields do the same for
   * the three rows.
   */
  private View tvDetailView;

  private View rlMoneyView;

  private View rlWithdrawView;

  private View rlVipView;

  @UiThread
  public FundManagerActivity_ViewBinding(final FundManagerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // vHeader is a plain View, so no cast is needed.
    target.vHeader = Utils.findRequiredView(source, R.id.v_header, "field 'vHeader'");
    target.tvFund = Utils.findRequiredViewAsType(source, R.id.tv_fund, "field 'tvFund'", AppCompatTextView.class);
    // For clickable views the lookup and the cast are split, so one lookup serves the field, the
    // listener and the stored reference. The description names both the field and the method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", AppCompatTextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_money, "field 'rlMoney' and method 'onViewClicked'");
    target.rlMoney = Utils.castView(view, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    rlMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_withdraw, "field 'rlWithdraw' and method 'onViewClicked'");
    target.rlWithdraw = Utils.castView(view, R.id.rl_withdraw, "field 'rlWithdraw'", RelativeLayout.class);
    rlWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rlVip' and method 'onViewClicked'");
    target.rlVip = Utils.castView(view, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
    rlVipView = view;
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
    FundManagerActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.vHeader = null;
    target.tvFund = null;
    target.tvDetail = null;
    target.rlMoney = null;
    target.rlWithdraw = null;
    target.rlVip = null;

    // Removing the listeners drops the views' references to the final target captured by each
    // listener.
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    rlMoneyView.setOnClickListener(null);
    rlMoneyView = null;
    rlWithdrawView.setOnClickListener(null);
    rlWithdrawView = null;
    rlVipView.setOnClickListener(null);
    rlVipView = null;
  }
}
