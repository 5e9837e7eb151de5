/*
 * Binds the twelve views of FinanceScoreDetailActivity from a source view onto the activity's
 * fields and clears the same fields on unbind. No click handlers are attached, so only field
 * references are held. Every lookup is required and type-checked, so a missing id or a view of
 * another class fails while binding.
 */
package com.welrazo.shiye.ui.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class FinanceScoreDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, so it also serves as the still-bound
     * flag.
     */
    private FinanceScoreDetailActivity target;

    @UiThread
    public FinanceScoreDetailActivity_ViewBinding(FinanceScoreDetailActivity target, View source) {
        this.target = target;

        // The quoted descriptions are used only in the error raised when an id is absent or the
        // view has the wrong type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", AppCompatImageView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", AppCompatTextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", AppCompatTextView.class);
        target.tvBalanceValue = Utils.findRequiredViewAsType(source, R.id.tv_balance_value, "field 'tvBalanceValue'", AppCompatTextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", AppCompatTextView.class);
        target.tvRemarkData = Utils.findRequiredViewAsType(source, R.id.tv_remark_data, "field 'tvRemarkData'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FinanceScoreDetailActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null lets the views be collected even if the activity object
        // outlives its layout.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.ivMenu = null;
        target.tvType = null;
        target.tvMoney = null;
        target.tvDate = null;
        target.tvTime = null;
        target.tvBalance = null;
        target.tvBalanceValue = null;
        target.tvRemark = null;
        target.tvRemarkData = null;
    }
}
