/*
 * ButterKnife view binding for the transaction detail activity. The constructor finds every
 * required view by id in the source view, checks its class, and assigns it to the activity's field
 * of the same name. unbind releases the activity and sets each field back to null. There are no
 * click listeners here, so unbind has no listeners to detach, only fields to clear.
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

public class FinanceDetailActivity_ViewBinding implements Unbinder
{
    /**
     * Null once unbind has run; the check in unbind relies on this to reject a second call.
     */
    private FinanceDetailActivity target;

    /**
     * A missing id or a view of the wrong class makes the matching lookup throw, and the error
     * message uses the field text passed as the third argument.
     */
    @UiThread
    public FinanceDetailActivity_ViewBinding(FinanceDetailActivity target, View source) {
        this.target = target;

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
        // Copied into a local first so the fields can still be cleared after the instance
        // reference is set to null.
        FinanceDetailActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing this before the fields means any later unbind call fails immediately with
        // IllegalStateException.
        this.target = null;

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
