/*
 * Connects FinanceCardVerityActivity's annotated fields and click handler to the inflated layout.
 * The constructor looks up each view by ID, checks its type and stores it in the activity's field.
 * For the four clickable views (card type row, bank row, get-code button, commit button) it
 * installs a debouncing listener that forwards to onViewClicked. It keeps its own references to
 * those four views so that unbind can remove their listeners after clearing every field, and
 * unbind can run only once.
 */
package com.welrazo.shiye.ui.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

/**
 * ButterKnife.bind(this) in the activity's onCreate finds this class by the activity's class name
 * and builds it with the activity and its window's root view, so the two classes must stay in the
 * same package with matching names.
 */
public class FinanceCardVerityActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null to mark the bindings as
     * cleared.
     */
    private FinanceCardVerityActivity target;

    /**
     * Held only so unbind can detach the click listeners. unbind nulls the activity's fields
     * first, so at that point these are the only references left to the four views.
     */
    private View viewCardBank;
    private View viewCardType;
    private View viewCommit;
    private View viewGetVerityCode;

    /**
     * Each required lookup throws an exception naming the field from its description string if
     * source lacks the ID or the view has the wrong type, so the layout and the field declarations
     * must change together.
     */
    @UiThread
    public FinanceCardVerityActivity_ViewBinding(final FinanceCardVerityActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the view that was found, which is then cast
        // into the typed field and saved for unbind.
        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", AppCompatImageView.class);
        target.tvCardTypeTip = Utils.findRequiredViewAsType(source, R.id.tv_card_type_tip, "field 'tvCardTypeTip'", TextView.class);
        // The v_ fields are declared as plain View, so this lookup only checks that the view
        // exists and casts nothing.
        target.vType = Utils.findRequiredView(source, R.id.v_type, "field 'vType'");
        target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        // The description names both the field and onViewClicked because this one lookup serves
        // both the field and the listener.
        view = Utils.findRequiredView(source, R.id.ctl_card_type, "field 'ctlCardType' and method 'onViewClicked'");
        target.ctlCardType = Utils.castView(view, R.id.ctl_card_type, "field 'ctlCardType'", ConstraintLayout.class);
        viewCardType = view;
        // DebouncingOnClickListener drops a click that arrives before an earlier click has been
        // handled, so a fast double tap does not open the card type dialog twice. Passing v lets
        // onViewClicked branch on its ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCardBankTip = Utils.findRequiredViewAsType(source, R.id.tv_card_bank_tip, "field 'tvCardBankTip'", TextView.class);
        target.vBank = Utils.findRequiredView(source, R.id.v_bank, "field 'vBank'");
        target.tvCardBank = Utils.findRequiredViewAsType(source, R.id.tv_card_bank, "field 'tvCardBank'", TextView.class);
        target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
        // Same pattern as the card type row; onViewClicked tells the rows apart only by view ID.
        view = Utils.findRequiredView(source, R.id.ctl_card_bank, "field 'ctlCardBank' and method 'onViewClicked'");
        target.ctlCardBank = Utils.castView(view, R.id.ctl_card_bank, "field 'ctlCardBank'", ConstraintLayout.class);
        viewCardBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCardMobileTip = Utils.findRequiredViewAsType(source, R.id.tv_card_mobile_tip, "field 'tvCardMobileTip'", TextView.class);
        target.vMobile = Utils.findRequiredView(source, R.id.v_mobile, "field 'vMobile'");
        target.etCardMobile = Utils.findRequiredViewAsType(source, R.id.et_card_mobile, "field 'etCardMobile'", AppCompatEditText.class);
        target.ctlCardMobile = Utils.findRequiredViewAsType(source, R.id.ctl_card_mobile, "field 'ctlCardMobile'", ConstraintLayout.class);
        target.tvCardSubBranchTip = Utils.findRequiredViewAsType(source, R.id.tv_card_sub_branch_tip, "field 'tvCardSubBranchTip'", TextView.class);
        target.vSubBranch = Utils.findRequiredView(source, R.id.v_sub_branch, "field 'vSubBranch'");
        target.etCardSubBranch = Utils.findRequiredViewAsType(source, R.id.et_card_sub_branch, "field 'etCardSubBranch'", AppCompatEditText.class);
        target.ctlCardSubBranch = Utils.findRequiredViewAsType(source, R.id.ctl_card_sub_branch, "field 'ctlCardSubBranch'", ConstraintLayout.class);
        target.tvCardVerityCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_card_verity_code_tip, "field 'tvCardVerityCodeTip'", TextView.class);
        target.vVerityCode = Utils.findRequiredView(source, R.id.v_verity_code, "field 'vVerityCode'");
        target.etCardVerityCode = Utils.findRequiredViewAsType(source, R.id.et_card_verity_code, "field 'etCardVerityCode'", AppCompatEditText.class);
        // One lookup serves both the typed field that onProgress and onComplete change and the
        // listener that requests a code.
        view = Utils.findRequiredView(source, R.id.tv_get_verity_code, "field 'tvGetVerityCode' and method 'onViewClicked'");
        target.tvGetVerityCode = Utils.castView(view, R.id.tv_get_verity_code, "field 'tvGetVerityCode'", AppCompatTextView.class);
        viewGetVerityCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ctlCardVerityCode = Utils.findRequiredViewAsType(source, R.id.ctl_card_verity_code, "field 'ctlCardVerityCode'", ConstraintLayout.class);
        target.tvWithdrawDepositTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_deposit_tip, "field 'tvWithdrawDepositTip'", TextView.class);
        target.ivWithdrawDeposit = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_deposit, "field 'ivWithdrawDeposit'", ImageView.class);
        target.ctlWithdrawDeposit = Utils.findRequiredViewAsType(source, R.id.ctl_withdraw_deposit, "field 'ctlWithdrawDeposit'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        viewCommit = view;
        // Debouncing keeps a double tap from reaching the bind request twice before onViewClicked
        // disables the commit button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FinanceCardVerityActivity target = this.target;
        // A second call throws instead of running against cleared state, because target is set to
        // null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields nulled the activity no longer holds the view tree, so it must not use
        // any bound view after unbind.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.ivMenu = null;
        target.tvCardTypeTip = null;
        target.vType = null;
        target.tvCardType = null;
        target.ivType = null;
        target.ctlCardType = null;
        target.tvCardBankTip = null;
        target.vBank = null;
        target.tvCardBank = null;
        target.ivBank = null;
        target.ctlCardBank = null;
        target.tvCardMobileTip = null;
        target.vMobile = null;
        target.etCardMobile = null;
        target.ctlCardMobile = null;
        target.tvCardSubBranchTip = null;
        target.vSubBranch = null;
        target.etCardSubBranch = null;
        target.ctlCardSubBranch = null;
        target.tvCardVerityCodeTip = null;
        target.vVerityCode = null;
        target.etCardVerityCode = null;
        target.tvGetVerityCode = null;
        target.ctlCardVerityCode = null;
        target.tvWithdrawDepositTip = null;
        target.ivWithdrawDeposit = null;
        target.ctlWithdrawDeposit = null;
        target.tvCommit = null;

        // Each anonymous listener captures target, so leaving them attached would keep the
        // activity reachable from its views.
        viewCardType.setOnClickListener(null);
        viewCardType = null;
        viewCardBank.setOnClickListener(null);
        viewCardBank = null;
        viewGetVerityCode.setOnClickListener(null);
        viewGetVerityCode = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
