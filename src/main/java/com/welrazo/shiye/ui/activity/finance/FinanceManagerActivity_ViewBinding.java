/*
 * ButterKnife view binding for the finance menu activity. It assigns the title and save text
 * fields, and for each of the three rows it also attaches a click listener that forwards to the
 * activity's onViewClicked. The row views are kept in their own fields so unbind can remove those
 * listeners as well as clear the activity's fields. A second unbind throws IllegalStateException.
 */
package com.welrazo.shiye.ui.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class FinanceManagerActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, which is what makes a repeated unbind throw.
     */
    private FinanceManagerActivity target;

    /**
     * Kept so unbind can detach the click listeners even after the activity's own row fields have
     * been cleared.
     */
    private View fundView;
    private View cardView;
    private View scoreView;

    @UiThread
    public FinanceManagerActivity_ViewBinding(FinanceManagerActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);

        // The view is first found as a plain View, using a description that names both the field
        // and the click method, and then cast with castView into the RelativeLayout field. A
        // missing id or the wrong class throws.
        View view = Utils.findRequiredView(source, R.id.rl_fund, "field 'rlFund' and method 'onViewClicked'");
        target.rlFund = Utils.castView(view, R.id.rl_fund, "field 'rlFund'", RelativeLayout.class);
        fundView = view;
        // DebouncingOnClickListener from ButterKnife ignores further clicks that follow one
        // already being handled, so a fast double tap reaches onViewClicked once. All three rows
        // share the same onViewClicked, which decides by view id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_card, "field 'rlCard' and method 'onViewClicked'");
        target.rlCard = Utils.castView(view, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
        cardView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_score, "field 'rlScore' and method 'onViewClicked'");
        target.rlScore = Utils.castView(view, R.id.rl_score, "field 'rlScore'", RelativeLayout.class);
        scoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FinanceManagerActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvTitle = null;
        target.tvSave = null;
        target.rlFund = null;
        target.rlCard = null;
        target.rlScore = null;

        // Removing the listeners before dropping the references stops a later click on these views
        // from calling onViewClicked on the unbound activity.
        fundView.setOnClickListener(null);
        fundView = null;
        cardView.setOnClickListener(null);
        cardView = null;
        scoreView.setOnClickListener(null);
        scoreView = null;
    }
}
