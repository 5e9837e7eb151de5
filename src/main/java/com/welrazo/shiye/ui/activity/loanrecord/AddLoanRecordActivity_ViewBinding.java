/*
 * Connects each bound field of AddLoanRecordActivity to its view inside source. It also sends taps
 * on five views (date label, payoff toggle, repayment-day label, finish button, back icon) to the
 * activity's single onClick, which tells them apart by view id. The constructor must run before
 * the activity touches any bound field. unbind reverses the work and may be called only once,
 * because a second call finds target already null and throws.
 */
package com.welrazo.shiye.ui.activity.loanrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class AddLoanRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is how a second unbind call is detected.
   */
  private AddLoanRecordActivity target;

  /**
   * This view and the four below are kept only so unbind can remove the click listeners set on
   * them.
   */
  private View viewLoanDownDate;

  private View viewIsPayoff;

  private View viewPayoffPer;

  private View viewFinish;

  private View viewBack;

  @UiThread
  public AddLoanRecordActivity_ViewBinding(final AddLoanRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    // The quoted description names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.loanDisplayEt = Utils.findRequiredViewAsType(source, R.id.et_input_loan_display, "field 'loanDisplayEt'", EditText.class);
    target.loanAmontEt = Utils.findRequiredViewAsType(source, R.id.et_input_amount, "field 'loanAmontEt'", EditText.class);
    target.loanDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_loan_duration, "field 'loanDurationTv'", EditText.class);
    // This view serves both as a field and as a click target. It is looked up once and then cast,
    // so one lookup covers both uses.
    view = Utils.findRequiredView(source, R.id.tv_loan_down_date, "field 'loanDownTv' and method 'onClick'");
    target.loanDownTv = Utils.castView(view, R.id.tv_loan_down_date, "field 'loanDownTv'", TextView.class);
    viewLoanDownDate = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables them after the current event. This keeps quick repeat taps from reaching onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loanAppEt = Utils.findRequiredViewAsType(source, R.id.et_loan_application, "field 'loanAppEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_is_payoff, "field 'payoffIv' and method 'onClick'");
    target.payoffIv = Utils.castView(view, R.id.iv_is_payoff, "field 'payoffIv'", ImageView.class);
    viewIsPayoff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.moneyPerEt = Utils.findRequiredViewAsType(source, R.id.et_money_per, "field 'moneyPerEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_payoff_per, "field 'payPerTv' and method 'onClick'");
    target.payPerTv = Utils.castView(view, R.id.tv_payoff_per, "field 'payPerTv'", TextView.class);
    viewPayoffPer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The finish button is both a field and a click target, so a debounced tap on it reaches
    // submit through onClick.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'finishTv' and method 'onClick'");
    target.finishTv = Utils.castView(view, R.id.tv_finish, "field 'finishTv'", TextView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.payoffCl = Utils.findRequiredViewAsType(source, R.id.cl_payoff_money_activity_add_loan, "field 'payoffCl'", ConstraintLayout.class);
    target.paydateCl = Utils.findRequiredViewAsType(source, R.id.cl_payment_date_per_activity_add_loan, "field 'paydateCl'", ConstraintLayout.class);
    // The back icon has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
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
    AddLoanRecordActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear an activity's fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree.
    target.titleTv = null;
    target.loanDisplayEt = null;
    target.loanAmontEt = null;
    target.loanDurationTv = null;
    target.loanDownTv = null;
    target.loanAppEt = null;
    target.payoffIv = null;
    target.moneyPerEt = null;
    target.payPerTv = null;
    target.finishTv = null;
    target.payoffCl = null;
    target.paydateCl = null;

    // Each listener is detached before its reference is dropped. Otherwise the views would keep
    // calling into target.
    viewLoanDownDate.setOnClickListener(null);
    viewLoanDownDate = null;
    viewIsPayoff.setOnClickListener(null);
    viewIsPayoff = null;
    viewPayoffPer.setOnClickListener(null);
    viewPayoffPer = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
