/*
 * Connects LoanOrderReviewActivity's annotated fields to views in the source tree and routes
 * submit clicks to its onViewClicked. The constructor fills each field by id, and unbind clears
 * those fields and the click listener. It sits in the activity's package so it can assign the
 * package-private fields directly.
 */
package com.welrazo.shiye.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.views.MarqueeView;

public class LoanOrderReviewActivity_ViewBinding implements Unbinder {
    private LoanOrderReviewActivity target;

    /**
     * Kept so unbind can detach the click listener installed on it.
     */
    private View submitView;

    @UiThread
    public LoanOrderReviewActivity_ViewBinding(final LoanOrderReviewActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so a layout change shows up at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", AppCompatEditText.class);
        target.tvRepayTime = Utils.findRequiredViewAsType(source, R.id.tv_repay_time, "field 'tvRepayTime'", TextView.class);
        target.clRepayTypeTime = Utils.findRequiredViewAsType(source, R.id.cl_repay_type_time, "field 'clRepayTypeTime'", ConstraintLayout.class);
        target.tvRepay = Utils.findRequiredViewAsType(source, R.id.tv_repay, "field 'tvRepay'", TextView.class);
        target.clRepayType = Utils.findRequiredViewAsType(source, R.id.cl_repay_type, "field 'clRepayType'", ConstraintLayout.class);
        target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
        target.glReview = Utils.findRequiredViewAsType(source, R.id.gl_review, "field 'glReview'", GridLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        // The debouncing listener filters out rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvUnitReward = Utils.findRequiredViewAsType(source, R.id.tv_unit_reward, "field 'tvUnitReward'", AppCompatTextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", MarqueeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoanOrderReviewActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etNum = null;
        target.tvRepayTime = null;
        target.clRepayTypeTime = null;
        target.tvRepay = null;
        target.clRepayType = null;
        target.tvReward = null;
        target.glReview = null;
        target.tvSubmit = null;
        target.tvUnitReward = null;
        target.tvTip = null;

        // Removing the listener stops the submit view from holding the activity after unbinding.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
