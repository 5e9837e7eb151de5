/*
 * Binds BusinessAddActivity's annotated fields to views in the inflated layout and routes taps on
 * the four clickable containers and button to onViewClicked. The constructor looks up each view,
 * assigns it to the target, and keeps the clickable ones in fields. unbind later clears the
 * target's fields and detaches those listeners, and may run only once per binding.
 */
package com.welrazo.shiye.ui.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class BusinessAddActivity_ViewBinding implements Unbinder {
  private BusinessAddActivity target;

  private View view2131820801;
  private View view2131821020;
  private View view2131821024;
  private View view2131821031;

  @UiThread
  public BusinessAddActivity_ViewBinding(final BusinessAddActivity target, View source) {
    // Kept so unbind can clear the same activity's fields; a null value marks the binding as
    // already cleared.
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has another type, so a layout change fails at bind time rather
    // than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etInsuranceCompany = Utils.findRequiredViewAsType(source, R.id.et_insurance_company, "field 'etInsuranceCompany'", AppCompatEditText.class);
    target.etPayment = Utils.findRequiredViewAsType(source, R.id.et_payment, "field 'etPayment'", AppCompatEditText.class);
    target.tvPaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_payment_time, "field 'tvPaymentTime'", AppCompatTextView.class);
    // One lookup serves both the field and the click handler; the view is also kept in its own
    // field so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.ctl_payment_time, "field 'ctlPaymentTime' and method 'onViewClicked'");
    target.ctlPaymentTime = Utils.castView(view, R.id.ctl_payment_time, "field 'ctlPaymentTime'", ConstraintLayout.class);
    view2131821020 = view;
    // DebouncingOnClickListener filters rapid repeat taps, then forwards the tapped view, whose id
    // selects the branch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBuyYear = Utils.findRequiredViewAsType(source, R.id.tv_buy_year, "field 'tvBuyYear'", AppCompatTextView.class);
    target.tvBuyMonth = Utils.findRequiredViewAsType(source, R.id.tv_buy_month, "field 'tvBuyMonth'", AppCompatTextView.class);
    target.tvBuyDay = Utils.findRequiredViewAsType(source, R.id.tv_buy_day, "field 'tvBuyDay'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ctl_time, "field 'ctlTime' and method 'onViewClicked'");
    target.ctlTime = Utils.castView(view, R.id.ctl_time, "field 'ctlTime'", ConstraintLayout.class);
    view2131821024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ctl_policy, "field 'ctlPolicy' and method 'onViewClicked'");
    target.ctlPolicy = Utils.castView(view, R.id.ctl_policy, "field 'ctlPolicy'", ConstraintLayout.class);
    view2131821031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", AppCompatTextView.class);
    view2131820801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessAddActivity target = this.target;
    // A second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etInsuranceCompany = null;
    target.etPayment = null;
    target.tvPaymentTime = null;
    target.ctlPaymentTime = null;
    target.tvBuyYear = null;
    target.tvBuyMonth = null;
    target.tvBuyDay = null;
    target.ctlTime = null;
    target.tvPolicy = null;
    target.ctlPolicy = null;
    target.tvComplete = null;

    // Detaching the listeners drops the anonymous classes that hold the target, so the activity is
    // no longer referenced through these views.
    view2131821020.setOnClickListener(null);
    view2131821020 = null;
    view2131821024.setOnClickListener(null);
    view2131821024 = null;
    view2131821031.setOnClickListener(null);
    view2131821031 = null;
    view2131820801.setOnClickListener(null);
    view2131820801 = null;
  }
}
