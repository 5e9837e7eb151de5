/*
 * Looks up each bound view of FinanceRechargeActivity inside the given source view and assigns it
 * to the matching field of the activity. Clicks on tv_recharge and tv_agreement are routed to
 * onViewClicked. Every lookup is required, so a layout missing one of these ids fails while
 * binding instead of leaving a null field. unbind clears the fields and both click listeners, and
 * it may run only once.
 */
package com.welrazo.shiye.ui.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class FinanceRechargeActivity_ViewBinding implements Unbinder {
    private FinanceRechargeActivity target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View viewRecharge;
    private View viewAgreement;

    @UiThread
    public FinanceRechargeActivity_ViewBinding(final FinanceRechargeActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
        // Fetched as a plain View first because it also receives the click listener, then cast to
        // the field's type.
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
        target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", AppCompatTextView.class);
        viewRecharge = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has processed the
        // first one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", AppCompatImageView.class);
        target.tvRechargeTip = Utils.findRequiredViewAsType(source, R.id.tv_recharge_tip, "field 'tvRechargeTip'", TextView.class);
        target.rvTimeCardList = Utils.findRequiredViewAsType(source, R.id.rv_time_card_list, "field 'rvTimeCardList'", RecyclerView.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", AppCompatTextView.class);
        viewAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPointCard = Utils.findRequiredViewAsType(source, R.id.tv_point_card, "field 'tvPointCard'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FinanceRechargeActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvType = null;
        target.tvRecharge = null;
        target.ivBack = null;
        target.tvSave = null;
        target.ivMenu = null;
        target.tvRechargeTip = null;
        target.rvTimeCardList = null;
        target.cbAgree = null;
        target.tvAgreement = null;
        target.tvPointCard = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
        viewAgreement.setOnClickListener(null);
        viewAgreement = null;
    }
}
