/*
 * Connects BorrowPublishEditActivity's annotated fields and its click handler to the views under a
 * given root. The constructor finds each view by id, checks its type and stores it in the
 * activity. For the eight clickable views it also keeps a reference and installs a listener that
 * forwards clicks to the activity's onClick. unbind reverses this by clearing the activity's
 * fields and detaching the listeners, and it can be called only once.
 */
package com.welrazo.shiye.ui.activity.borrowpublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class BorrowPublishEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value afterwards marks the binding as
   * released.
   */
  private BorrowPublishEditActivity target;

  /**
   * Clickable views are kept here so that unbind can detach their listeners after the activity's
   * own fields are cleared.
   */
  private View backView;

  private View durationView;

  private View areaView;

  private View wageView;

  private View bankView;

  private View fundView;

  private View submitView;

  private View switchView;

  /**
   * Must run on the UI thread. A missing id or a view of the wrong type throws an
   * IllegalStateException naming the field, so the layout must keep these ids and view types.
   */
  @UiThread
  public BorrowPublishEditActivity_ViewBinding(final BorrowPublishEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks and passes the rest to the shared onClick,
    // which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moneyEt = Utils.findRequiredViewAsType(source, R.id.et_money_activity_borrow_publish, "field 'moneyEt'", EditText.class);
    // The duration field is looked up as a plain view and then cast to EditText, because it is
    // both a bound field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_limit_activity_loan_publish_confime, "field 'durationEt' and method 'onClick'");
    target.durationEt = Utils.castView(view, R.id.tv_limit_activity_loan_publish_confime, "field 'durationEt'", EditText.class);
    durationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.telEt = Utils.findRequiredViewAsType(source, R.id.et_tel_input, "field 'telEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area_activity_borrow_publish, "field 'areaTv' and method 'onClick'");
    target.areaTv = Utils.castView(view, R.id.tv_area_activity_borrow_publish, "field 'areaTv'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sourceEt = Utils.findRequiredViewAsType(source, R.id.et_payoff_source, "field 'sourceEt'", EditText.class);
    target.explainEt = Utils.findRequiredViewAsType(source, R.id.et_borrow_explain, "field 'explainEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_wage_status, "field 'wageTv' and method 'onClick'");
    target.wageTv = Utils.castView(view, R.id.tv_wage_status, "field 'wageTv'", TextView.class);
    wageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_detail_status, "field 'bankTv' and method 'onClick'");
    target.bankTv = Utils.castView(view, R.id.tv_bank_detail_status, "field 'bankTv'", TextView.class);
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fund_status, "field 'fundTv' and method 'onClick'");
    target.fundTv = Utils.castView(view, R.id.tv_fund_status, "field 'fundTv'", TextView.class);
    fundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_activity_loan_publish_confime, "field 'submitTv' and method 'onClick'");
    target.submitTv = Utils.castView(view, R.id.tv_submit_activity_loan_publish_confime, "field 'submitTv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_status, "field 'switchStatus' and method 'onClick'");
    target.switchStatus = Utils.castView(view, R.id.iv_switch_status, "field 'switchStatus'", ImageView.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BorrowPublishEditActivity target = this.target;
    // A second call finds target already null and throws, instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backIv = null;
    target.moneyEt = null;
    target.durationEt = null;
    target.telEt = null;
    target.areaTv = null;
    target.sourceEt = null;
    target.explainEt = null;
    target.wageTv = null;
    target.bankTv = null;
    target.fundTv = null;
    target.submitTv = null;
    target.switchStatus = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which reference
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    durationView.setOnClickListener(null);
    durationView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    wageView.setOnClickListener(null);
    wageView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    fundView.setOnClickListener(null);
    fundView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    switchView.setOnClickListener(null);
    switchView = null;
  }
}
