/*
 * Connects the views of the loan detail layout to the matching fields of a LoanDetailListActivity
 * and wires its single click handler. The constructor looks up each view by resource id inside the
 * given root and writes it straight into the activity's fields, failing at once if any view is
 * absent or of another class. Only the view with id sure gets a listener, and that listener
 * forwards clicks to the activity's onCLick. unbind may run only once after the constructor; it
 * nulls every field, detaches that listener and leaves this binding unusable.
 */
package com.welrazo.shiye.ui.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class LoanDetailListActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it becomes null in unbind, which is how a second unbind
     * call is detected.
     */
    private LoanDetailListActivity target;

    /**
     * Kept apart from target.sure because unbind nulls that field before it detaches the click
     * listener, so the view is still reachable through this reference.
     */
    private View viewSure;

    /**
     * Must run on the main thread because it touches views. Every lookup below is required, so a
     * layout that lacks any of these ids, or has one on a view of an incompatible class, throws
     * IllegalStateException here rather than leaving a null field.
     */
    @UiThread
    public LoanDetailListActivity_ViewBinding(final LoanDetailListActivity target, View source) {
        this.target = target;

        // Scratch holder for the one view that needs both a field and a listener.
        View view;
        // The quoted text is used only in the exception message, to name the field that could not
        // be bound.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBorrowapplydetailBanner = Utils.findRequiredViewAsType(source, R.id.iv_borrowapplydetail_banner, "field 'ivBorrowapplydetailBanner'", AppCompatImageView.class);
        target.tvAptitudeRequiretext = Utils.findRequiredViewAsType(source, R.id.tv_aptitude_requiretext, "field 'tvAptitudeRequiretext'", AppCompatTextView.class);
        target.tvAptitudeRequire = Utils.findRequiredViewAsType(source, R.id.tv_aptitude_require, "field 'tvAptitudeRequire'", AppCompatTextView.class);
        target.tvLoanFlowtext = Utils.findRequiredViewAsType(source, R.id.tv_loan_flowtext, "field 'tvLoanFlowtext'", AppCompatTextView.class);
        target.tvLoanFlow = Utils.findRequiredViewAsType(source, R.id.tv_loan_flow, "field 'tvLoanFlow'", AppCompatTextView.class);
        target.tvPrepaymenttext = Utils.findRequiredViewAsType(source, R.id.tv_prepaymenttext, "field 'tvPrepaymenttext'", AppCompatTextView.class);
        target.tvPrepayment = Utils.findRequiredViewAsType(source, R.id.tv_prepayment, "field 'tvPrepayment'", AppCompatTextView.class);
        target.tvRemarktext = Utils.findRequiredViewAsType(source, R.id.tv_remarktext, "field 'tvRemarktext'", AppCompatTextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", AppCompatTextView.class);
        target.clMessages = Utils.findRequiredViewAsType(source, R.id.cl_messages, "field 'clMessages'", ConstraintLayout.class);
        target.ivHeadicon = Utils.findRequiredViewAsType(source, R.id.iv_headicon, "field 'ivHeadicon'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", AppCompatImageView.class);
        target.ivIdentity = Utils.findRequiredViewAsType(source, R.id.iv_identity, "field 'ivIdentity'", AppCompatImageView.class);
        target.tvProductname = Utils.findRequiredViewAsType(source, R.id.tv_productname, "field 'tvProductname'", AppCompatTextView.class);
        target.tvCompanynametext = Utils.findRequiredViewAsType(source, R.id.tv_companynametext, "field 'tvCompanynametext'", AppCompatTextView.class);
        target.tvCompanyname = Utils.findRequiredViewAsType(source, R.id.tv_companyname, "field 'tvCompanyname'", AppCompatTextView.class);
        target.tvGradetypetext = Utils.findRequiredViewAsType(source, R.id.tv_gradetypetext, "field 'tvGradetypetext'", AppCompatTextView.class);
        // The element with this id must be an AppCompatRatingBar or a subclass, or the type check
        // throws.
        target.rbPinlun = Utils.findRequiredViewAsType(source, R.id.rb_pinlun, "field 'rbPinlun'", AppCompatRatingBar.class);
        target.tvServicenum = Utils.findRequiredViewAsType(source, R.id.tv_servicenum, "field 'tvServicenum'", AppCompatTextView.class);
        target.tvServicenumtext = Utils.findRequiredViewAsType(source, R.id.tv_servicenumtext, "field 'tvServicenumtext'", AppCompatTextView.class);
        target.tvInteresttext = Utils.findRequiredViewAsType(source, R.id.tv_interesttext, "field 'tvInteresttext'", AppCompatTextView.class);
        target.tvBackmoneytext = Utils.findRequiredViewAsType(source, R.id.tv_backmoneytext, "field 'tvBackmoneytext'", AppCompatTextView.class);
        target.tvLoanmoneytext = Utils.findRequiredViewAsType(source, R.id.tv_loanmoneytext, "field 'tvLoanmoneytext'", AppCompatTextView.class);
        target.tvInteres = Utils.findRequiredViewAsType(source, R.id.tv_interes, "field 'tvInteres'", AppCompatTextView.class);
        target.tvLoanmoney = Utils.findRequiredViewAsType(source, R.id.tv_loanmoney, "field 'tvLoanmoney'", AppCompatTextView.class);
        target.tvPullmoneytimetext = Utils.findRequiredViewAsType(source, R.id.tv_pullmoneytimetext, "field 'tvPullmoneytimetext'", AppCompatTextView.class);
        target.tvPullmoneytime = Utils.findRequiredViewAsType(source, R.id.tv_pullmoneytime, "field 'tvPullmoneytime'", AppCompatTextView.class);
        target.tvDeadlinescopetext = Utils.findRequiredViewAsType(source, R.id.tv_deadlinescopetext, "field 'tvDeadlinescopetext'", AppCompatTextView.class);
        target.tvDeadlinescope = Utils.findRequiredViewAsType(source, R.id.tv_deadlinescope, "field 'tvDeadlinescope'", AppCompatTextView.class);
        target.clHeaderpersonmessage = Utils.findRequiredViewAsType(source, R.id.cl_headerpersonmessage, "field 'clHeaderpersonmessage'", ConstraintLayout.class);
        target.tvLoanCalculate = Utils.findRequiredViewAsType(source, R.id.tv_loan_calculate, "field 'tvLoanCalculate'", AppCompatTextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
        target.tvMoneytext = Utils.findRequiredViewAsType(source, R.id.tv_moneytext, "field 'tvMoneytext'", AppCompatTextView.class);
        // No text listener is attached to this editable field here, so any reaction to input has
        // to be set up by the activity itself.
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", AppCompatEditText.class);
        target.tvMoneytextunit = Utils.findRequiredViewAsType(source, R.id.tv_moneytextunit, "field 'tvMoneytextunit'", AppCompatTextView.class);
        target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", AppCompatTextView.class);
        target.tvDeadlinetext = Utils.findRequiredViewAsType(source, R.id.tv_deadlinetext, "field 'tvDeadlinetext'", AppCompatTextView.class);
        // The check box gets no change listener from this binding, only the field assignment.
        target.cbDeadline = Utils.findRequiredViewAsType(source, R.id.cb_deadline, "field 'cbDeadline'", AppCompatCheckBox.class);
        target.tvMonthBackmoney = Utils.findRequiredViewAsType(source, R.id.tv_month_backmoney, "field 'tvMonthBackmoney'", AppCompatTextView.class);
        target.tvInterestCalculate = Utils.findRequiredViewAsType(source, R.id.tv_interest_calculate, "field 'tvInterestCalculate'", AppCompatTextView.class);
        target.tvLoanAward = Utils.findRequiredViewAsType(source, R.id.tv_loan_award, "field 'tvLoanAward'", AppCompatTextView.class);
        target.tvMonthBackmoneytext = Utils.findRequiredViewAsType(source, R.id.tv_month_backmoneytext, "field 'tvMonthBackmoneytext'", AppCompatTextView.class);
        target.tvInterestCalculatetext = Utils.findRequiredViewAsType(source, R.id.tv_interest_calculatetext, "field 'tvInterestCalculatetext'", AppCompatTextView.class);
        target.tvLoanAwardText = Utils.findRequiredViewAsType(source, R.id.tv_loan_award_text, "field 'tvLoanAwardText'", AppCompatTextView.class);
        target.clLoanCalculate = Utils.findRequiredViewAsType(source, R.id.cl_loan_calculate, "field 'clLoanCalculate'", ConstraintLayout.class);
        target.tvLoanProduct = Utils.findRequiredViewAsType(source, R.id.tv_loan_product, "field 'tvLoanProduct'", AppCompatTextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", AppCompatTextView.class);
        // The RecyclerView is only assigned here; it needs a layout manager and an adapter set
        // elsewhere before any rows can appear.
        target.recycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recycleList'", RecyclerView.class);
        target.clLoanProduct = Utils.findRequiredViewAsType(source, R.id.cl_loan_product, "field 'clLoanProduct'", ConstraintLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // Looked up untyped first so that the same View can be cast for the field, stored for
        // unbind and given the listener. The description names both the field and the onCLick
        // method for error messages.
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onCLick'");
        // castView checks the class and throws IllegalStateException if the view is not an
        // AppCompatTextView.
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", AppCompatTextView.class);
        // Saved so that unbind can remove the listener set on the next line.
        viewSure = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable step, posted to the
        // main thread, has run, so a fast double tap calls onCLick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes on the clicked view, which here is always the sure view, since no other
                // view gets this listener.
                target.onCLick(v);
            }
        });
        // Field flowlayout takes the view with id tv_backmoney, not an id that follows its own
        // name, so changing that id in the layout breaks this lookup.
        target.flowlayout = Utils.findRequiredViewAsType(source, R.id.tv_backmoney, "field 'flowlayout'", AppCompatTextView.class);
        target.tvGradetypenum = Utils.findRequiredViewAsType(source, R.id.tv_gradetypenum, "field 'tvGradetypenum'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoanDetailListActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are, so the binding no longer holds the activity; the local
        // copy keeps the fields reachable for the rest of this method.
        this.target = null;

        // Nulling each field releases the views held by the activity; any later use of them by the
        // activity gets a NullPointerException.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivBorrowapplydetailBanner = null;
        target.tvAptitudeRequiretext = null;
        target.tvAptitudeRequire = null;
        target.tvLoanFlowtext = null;
        target.tvLoanFlow = null;
        target.tvPrepaymenttext = null;
        target.tvPrepayment = null;
        target.tvRemarktext = null;
        target.tvRemark = null;
        target.clMessages = null;
        target.ivHeadicon = null;
        target.tvName = null;
        target.ivGender = null;
        target.ivIdentity = null;
        target.tvProductname = null;
        target.tvCompanynametext = null;
        target.tvCompanyname = null;
        target.tvGradetypetext = null;
        target.rbPinlun = null;
        target.tvServicenum = null;
        target.tvServicenumtext = null;
        target.tvInteresttext = null;
        target.tvBackmoneytext = null;
        target.tvLoanmoneytext = null;
        target.tvInteres = null;
        target.tvLoanmoney = null;
        target.tvPullmoneytimetext = null;
        target.tvPullmoneytime = null;
        target.tvDeadlinescopetext = null;
        target.tvDeadlinescope = null;
        target.clHeaderpersonmessage = null;
        target.tvLoanCalculate = null;
        target.tvMoney = null;
        target.tvMoneytext = null;
        target.etMoney = null;
        target.tvMoneytextunit = null;
        target.tvDeadline = null;
        target.tvDeadlinetext = null;
        target.cbDeadline = null;
        target.tvMonthBackmoney = null;
        target.tvInterestCalculate = null;
        target.tvLoanAward = null;
        target.tvMonthBackmoneytext = null;
        target.tvInterestCalculatetext = null;
        target.tvLoanAwardText = null;
        target.clLoanCalculate = null;
        target.tvLoanProduct = null;
        target.tvMore = null;
        target.recycleList = null;
        target.clLoanProduct = null;
        target.scrollView = null;
        target.sure = null;
        target.flowlayout = null;
        target.tvGradetypenum = null;

        // The anonymous listener captures target, so detaching it stops the sure view from keeping
        // the activity reachable.
        viewSure.setOnClickListener(null);
        // Drops this binding's own reference to the view too.
        viewSure = null;
    }
}
