/*
 * ButterKnife view binding for the withdrawal activity. The constructor looks up each required
 * view id in the source view, checks its type, and writes it into the matching field of the
 * activity. unbind later sets all those fields back to null. It attaches no listeners, because the
 * activity wires its own click and text listeners in onCreate.
 */
package com.welrazo.shiye.ui.activity.finance;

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

public class FinanceDepositActivity_ViewBinding implements Unbinder
{
    /**
     * Cleared by unbind and used as the guard that makes a second unbind throw
     * IllegalStateException.
     */
    private FinanceDepositActivity target;

    /**
     * Each findRequiredViewAsType call throws if the id is missing from the inflated layout or the
     * view has a different class. The field description string names the field in that error
     * message.
     */
    @UiThread
    public FinanceDepositActivity_ViewBinding(FinanceDepositActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", AppCompatImageView.class);
        target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", AppCompatImageView.class);
        target.tvBankTitle = Utils.findRequiredViewAsType(source, R.id.tv_bank_title, "field 'tvBankTitle'", AppCompatTextView.class);
        target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tvBankType'", AppCompatTextView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", AppCompatImageView.class);
        target.clBank = Utils.findRequiredViewAsType(source, R.id.cl_bank, "field 'clBank'", ConstraintLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", AppCompatTextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", AppCompatTextView.class);
        target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", AppCompatEditText.class);
        // Uses findRequiredView without a type check because the viewLine field is declared as a
        // plain View.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.tvUsable = Utils.findRequiredViewAsType(source, R.id.tv_usable, "field 'tvUsable'", AppCompatTextView.class);
        target.clCount = Utils.findRequiredViewAsType(source, R.id.cl_count, "field 'clCount'", ConstraintLayout.class);
        target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", AppCompatTextView.class);
        target.tvPoundage = Utils.findRequiredViewAsType(source, R.id.tv_poundage, "field 'tvPoundage'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FinanceDepositActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // The reference is dropped before the fields are cleared, so a repeated call fails at the
        // null check above rather than clearing an activity again.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.ivMenu = null;
        target.ivBankIcon = null;
        target.tvBankTitle = null;
        target.tvBankType = null;
        target.ivNext = null;
        target.clBank = null;
        target.tvCount = null;
        target.tvUnit = null;
        target.etCount = null;
        target.viewLine = null;
        target.tvUsable = null;
        target.clCount = null;
        target.tvWithdraw = null;
        target.tvPoundage = null;
    }
}
