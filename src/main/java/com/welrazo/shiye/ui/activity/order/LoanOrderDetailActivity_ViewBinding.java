/*
 * Links LoanOrderDetailActivity's annotated fields to the views of its layout, and routes clicks
 * on the call, refuse and agree views to onViewClicked. The constructor looks up each id in the
 * source view and writes it into the target's field. Lookups are done with required-view calls, so
 * a missing id or a wrong view type fails right away and does not leave a null field. unbind
 * reverses this by clearing the fields and click listeners, and it must run at most once.
 */
package com.welrazo.shiye.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.views.MarqueeView;

public class LoanOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the guard that makes a second unbind throw.
   */
  private LoanOrderDetailActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View callView;
  private View refuseView;
  private View agreeView;

  @UiThread
  public LoanOrderDetailActivity_ViewBinding(final LoanOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // the layout must contain every id bound here.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", AppCompatImageView.class);
    target.tvNameValue = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvNameValue'", TextView.class);
    target.tvPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'tvPhoneValue'", TextView.class);
    target.tvCompanyValue = Utils.findRequiredViewAsType(source, R.id.tv_company_value, "field 'tvCompanyValue'", TextView.class);
    target.tvLoanTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_loan_type_value, "field 'tvLoanTypeValue'", TextView.class);
    target.tvDateValue = Utils.findRequiredViewAsType(source, R.id.tv_date_value, "field 'tvDateValue'", TextView.class);
    target.tvMoneyValue = Utils.findRequiredViewAsType(source, R.id.tv_money_value, "field 'tvMoneyValue'", TextView.class);
    target.tvDurationValue = Utils.findRequiredViewAsType(source, R.id.tv_duration_value, "field 'tvDurationValue'", TextView.class);
    target.tvRefundTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_refund_type_value, "field 'tvRefundTypeValue'", TextView.class);
    target.tvReasonValue = Utils.findRequiredViewAsType(source, R.id.tv_reason_value, "field 'tvReasonValue'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", MarqueeView.class);
    // Clickable views are found once with findRequiredView and then cast, so the same view both
    // fills the field and gets the click listener.
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onViewClicked'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", AppCompatTextView.class);
    callView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still pending, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.clCompany = Utils.findRequiredViewAsType(source, R.id.cl_company, "field 'clCompany'", ConstraintLayout.class);
    target.tvFailContent = Utils.findRequiredViewAsType(source, R.id.tv_fail_content, "field 'tvFailContent'", AppCompatTextView.class);
    target.clFail = Utils.findRequiredViewAsType(source, R.id.cl_fail, "field 'clFail'", ConstraintLayout.class);
    target.tvLoanTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_loan_time_value, "field 'tvLoanTimeValue'", TextView.class);
    target.clLoanTime = Utils.findRequiredViewAsType(source, R.id.cl_loan_time, "field 'clLoanTime'", ConstraintLayout.class);
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    // vAgree is bound as a plain View with no cast, because the field's type is View.
    target.vAgree = Utils.findRequiredView(source, R.id.v_agree, "field 'vAgree'");
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse' and method 'onViewClicked'");
    target.tvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    refuseView = view;
    // Refuse and agree get the same listener kind as call; all three pass the clicked view, and
    // onViewClicked tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    agreeView = view;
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
    // The target is copied into a local variable before the field is cleared, so the nulling below
    // still reaches the activity.
    LoanOrderDetailActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMenu = null;
    target.tvNameValue = null;
    target.tvPhoneValue = null;
    target.tvCompanyValue = null;
    target.tvLoanTypeValue = null;
    target.tvDateValue = null;
    target.tvMoneyValue = null;
    target.tvDurationValue = null;
    target.tvRefundTypeValue = null;
    target.tvReasonValue = null;
    target.tvTip = null;
    target.tvCall = null;
    target.tvName = null;
    target.tvCompany = null;
    target.clCompany = null;
    target.tvFailContent = null;
    target.clFail = null;
    target.tvLoanTimeValue = null;
    target.clLoanTime = null;
    target.clBottom = null;
    target.vAgree = null;
    target.tvRefuse = null;
    target.tvAgree = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it through them.
    callView.setOnClickListener(null);
    callView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
