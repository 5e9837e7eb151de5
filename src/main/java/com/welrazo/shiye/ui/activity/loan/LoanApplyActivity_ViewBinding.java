/*
 * Connects LoanApplyActivity's view fields to the views under a given layout root, and later
 * clears them. The constructor looks up each id under source and assigns the matching field,
 * throwing if a view is absent or of another type. unbind nulls every field and drops the target,
 * so it can succeed only once.
 */
package com.welrazo.shiye.ui.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

/**
 * The activity is held only between construction and unbind. After unbind its bound fields are
 * null, so code still touching them would throw NullPointerException.
 */
public class LoanApplyActivity_ViewBinding implements Unbinder {
  private LoanApplyActivity target;

  /**
   * Each lookup passes its field's name, which appears in the exception when the id is missing and
   * ties the failure to that field.
   */
  @UiThread
  public LoanApplyActivity_ViewBinding(LoanApplyActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLoanmoney = Utils.findRequiredViewAsType(source, R.id.tv_loanmoney, "field 'tvLoanmoney'", AppCompatTextView.class);
    target.etLoanmoney = Utils.findRequiredViewAsType(source, R.id.et_loanmoney, "field 'etLoanmoney'", AppCompatEditText.class);
    target.tvLoanmoneyunite = Utils.findRequiredViewAsType(source, R.id.tv_loanmoneyunite, "field 'tvLoanmoneyunite'", AppCompatTextView.class);
    target.tvLoanbacktime = Utils.findRequiredViewAsType(source, R.id.tv_loanbacktime, "field 'tvLoanbacktime'", AppCompatTextView.class);
    target.tvLoanmonth = Utils.findRequiredViewAsType(source, R.id.tv_loanmonth, "field 'tvLoanmonth'", AppCompatTextView.class);
    target.tvLoanbacktype = Utils.findRequiredViewAsType(source, R.id.tv_loanbacktype, "field 'tvLoanbacktype'", AppCompatTextView.class);
    target.tvLoanbank = Utils.findRequiredViewAsType(source, R.id.tv_loanbank, "field 'tvLoanbank'", AppCompatTextView.class);
    target.etCause = Utils.findRequiredViewAsType(source, R.id.et_cause, "field 'etCause'", AppCompatEditText.class);
    target.explication = Utils.findRequiredViewAsType(source, R.id.explication, "field 'explication'", AppCompatTextView.class);
    target.explicationtext = Utils.findRequiredViewAsType(source, R.id.explicationtext, "field 'explicationtext'", AppCompatTextView.class);
    target.tvReviewcount = Utils.findRequiredViewAsType(source, R.id.tv_reviewcount, "field 'tvReviewcount'", AppCompatTextView.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", AppCompatTextView.class);
    target.clDuration = Utils.findRequiredViewAsType(source, R.id.cl_duration, "field 'clDuration'", ConstraintLayout.class);
    target.clRepayType = Utils.findRequiredViewAsType(source, R.id.cl_repay_type, "field 'clRepayType'", ConstraintLayout.class);
    target.tvUnitReward = Utils.findRequiredViewAsType(source, R.id.tv_unit_reward, "field 'tvUnitReward'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before the fields are nulled. A second call therefore sees
    // null and throws IllegalStateException instead of touching an already released activity.
    LoanApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvLoanmoney = null;
    target.etLoanmoney = null;
    target.tvLoanmoneyunite = null;
    target.tvLoanbacktime = null;
    target.tvLoanmonth = null;
    target.tvLoanbacktype = null;
    target.tvLoanbank = null;
    target.etCause = null;
    target.explication = null;
    target.explicationtext = null;
    target.tvReviewcount = null;
    target.sure = null;
    target.clDuration = null;
    target.clRepayType = null;
    target.tvUnitReward = null;
  }
}
