/*
 * Connects twenty-one fields of LoanRecordDetailActivity to views inside source. Only the back
 * icon gets a click listener, and it routes the tap to the activity's onClick. The constructor
 * must run before showDetail touches any field, and every id it looks up must be in the layout, or
 * the lookup throws. unbind clears the fields and the listener, and it may be called only once:
 * target is nulled on the first call, so a second call throws.
 */
package com.welrazo.shiye.ui.activity.loanrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class LoanRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null here means the bindings were already cleared.
   */
  private LoanRecordDetailActivity target;

  /**
   * Kept only so unbind can detach the back icon's listener.
   */
  private View viewBack;

  @UiThread
  public LoanRecordDetailActivity_ViewBinding(final LoanRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // The title label is bound here, and onCreate sets its text right after binding.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    // The back icon is both the field backIv and the click target, so one findRequiredView call
    // serves both. castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
    viewBack = view;
    // The debounced listener drops a repeat tap that arrives before the main thread re-enables
    // clicks. So a quick double tap reaches onClick, and so finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each lookup below throws with the quoted field name if its id is missing from source or has
    // the wrong view type.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iv_icon_activity_check_loan_record, "field 'iconIv'", ImageView.class);
    target.displayNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_activity_check_loan, "field 'displayNameTv'", TextView.class);
    target.passIv = Utils.findRequiredViewAsType(source, R.id.iv_ispass_activity_check, "field 'passIv'", ImageView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money_activity_check_loan_record, "field 'moneyTv'", TextView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.tv_time_activity_check_loan_record, "field 'durationTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_lending_time_activity_check_loan_record, "field 'dateTv'", TextView.class);
    target.ispay = Utils.findRequiredViewAsType(source, R.id.tv_pay_off_activity_check_loan_record, "field 'ispay'", TextView.class);
    // clMoney and clDate are the two sections that showDetail hides when the payoff flag is 1, so
    // both must be bound first.
    target.clMoney = Utils.findRequiredViewAsType(source, R.id.cl_refund_activity_check_loan_record, "field 'clMoney'", ConstraintLayout.class);
    target.clDate = Utils.findRequiredViewAsType(source, R.id.cl_refund_time_activity_check_loan_record, "field 'clDate'", ConstraintLayout.class);
    target.transTv = Utils.findRequiredViewAsType(source, R.id.tv_translation_activity_check_loan_record, "field 'transTv'", TextView.class);
    target.moneyPerTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_money_activity_check_loan_record, "field 'moneyPerTv'", TextView.class);
    target.timePerTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_time_activity_check_loan_record, "field 'timePerTv'", TextView.class);
    target.tvTimeActivityCheckLoan = Utils.findRequiredViewAsType(source, R.id.tv_time_activity_check_loan, "field 'tvTimeActivityCheckLoan'", TextView.class);
    // findRequiredView without a type is enough here, because the field is declared as a plain
    // View.
    target.viewCenterActivityCheckLoanRecord = Utils.findRequiredView(source, R.id.view_center_activity_check_loan_record, "field 'viewCenterActivityCheckLoanRecord'");
    target.clLoanTypeActivityCheckLoanRecord = Utils.findRequiredViewAsType(source, R.id.cl_loan_type_activity_check_loan_record, "field 'clLoanTypeActivityCheckLoanRecord'", ConstraintLayout.class);
    target.clLendingTimeActivityCheckLoanRecord = Utils.findRequiredViewAsType(source, R.id.cl_lending_time_activity_check_loan_record, "field 'clLendingTimeActivityCheckLoanRecord'", ConstraintLayout.class);
    target.clPayOffActivityCheckLoanRecord = Utils.findRequiredViewAsType(source, R.id.cl_pay_off_activity_check_loan_record, "field 'clPayOffActivityCheckLoanRecord'", ConstraintLayout.class);
    // This one also has View as its field type, so no cast is needed.
    target.viewTranslationsActivityCheckLoanRecord = Utils.findRequiredView(source, R.id.view_translations_activity_check_loan_record, "field 'viewTranslationsActivityCheckLoanRecord'");
    target.clTranslationCheckLoanRecord = Utils.findRequiredViewAsType(source, R.id.cl_translation_check_loan_record, "field 'clTranslationCheckLoanRecord'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanRecordDetailActivity target = this.target;
    // A second unbind call fails here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even an exception partway through leaves this binding marked as unbound.
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree after it is
    // unbound.
    target.titleTv = null;
    target.backIv = null;
    target.iconIv = null;
    target.displayNameTv = null;
    target.passIv = null;
    target.moneyTv = null;
    target.durationTv = null;
    target.dateTv = null;
    target.ispay = null;
    target.clMoney = null;
    target.clDate = null;
    target.transTv = null;
    target.moneyPerTv = null;
    target.timePerTv = null;
    target.tvTimeActivityCheckLoan = null;
    target.viewCenterActivityCheckLoanRecord = null;
    target.clLoanTypeActivityCheckLoanRecord = null;
    target.clLendingTimeActivityCheckLoanRecord = null;
    target.clPayOffActivityCheckLoanRecord = null;
    target.viewTranslationsActivityCheckLoanRecord = null;
    target.clTranslationCheckLoanRecord = null;

    // The listener is removed before the reference is dropped, so the back icon no longer calls
    // into the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
