/*
 * Assigns MineOrderActivity's bound fields from the source view and attaches debounced click
 * listeners to the three order rows, each calling onViewClicked with the clicked view. The row
 * views are kept in their own fields so unbind can remove those listeners later. unbind undoes
 * both steps and can run only once per binding.
 */
package com.welrazo.shiye.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class MineOrderActivity_ViewBinding implements Unbinder {
    private MineOrderActivity target;

    /**
     * One saved reference per clickable row, used by unbind to detach its listener.
     */
    private View transactionView;
    private View loanView;
    private View borrowView;

    @UiThread
    public MineOrderActivity_ViewBinding(final MineOrderActivity target, View source) {
        this.target = target;

        View view;
        // For each clickable row the view is found once, cast to the field type, saved, and given
        // its listener; the same local variable is reused for each row.
        view = Utils.findRequiredView(source, R.id.rl_order_transaction, "field 'rlOrderTransaction' and method 'onViewClicked'");
        target.rlOrderTransaction = Utils.castView(view, R.id.rl_order_transaction, "field 'rlOrderTransaction'", RelativeLayout.class);
        transactionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Header views are bound without listeners, so clicks on them are not handled by this
        // binding.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_order_loan, "field 'rlOrderLoan' and method 'onViewClicked'");
        target.rlOrderLoan = Utils.castView(view, R.id.rl_order_loan, "field 'rlOrderLoan'", RelativeLayout.class);
        loanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_order_borrow, "field 'rlOrderBorrow' and method 'onViewClicked'");
        target.rlOrderBorrow = Utils.castView(view, R.id.rl_order_borrow, "field 'rlOrderBorrow'", RelativeLayout.class);
        borrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineOrderActivity target = this.target;
        // A second unbind throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlOrderTransaction = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.ivMenu = null;
        target.rlOrderLoan = null;
        target.rlOrderBorrow = null;

        // Detaching the listeners releases their hold on the activity, which each one captures as
        // target.
        transactionView.setOnClickListener(null);
        transactionView = null;
        loanView.setOnClickListener(null);
        loanView = null;
        borrowView.setOnClickListener(null);
        borrowView = null;
    }
}
