/*
 * Assigns each of BorrowDetailActivity's annotated view fields from the given root by id, and
 * clears all of them in unbind. Unlike the banks binding, no listeners are attached, so unbind
 * only has to null the references.
 */
package com.welrazo.shiye.ui.activity.borrow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class BorrowDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterwards means the bindings are cleared.
     */
    private BorrowDetailActivity target;

    @UiThread
    public BorrowDetailActivity_ViewBinding(BorrowDetailActivity target, View source) {
        // The target is stored first, so unbind can reach it even though the lookups below write
        // straight into the activity's fields.
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from the root or the view has
        // a different type. So every id listed here must exist in the layout the activity sets
        // before binding.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The header image view is looked up here and later filled by ImageLoader in bindDetail.
        target.ivHeadicon = Utils.findRequiredViewAsType(source, R.id.iv_headicon, "field 'ivHeadicon'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.ivGener = Utils.findRequiredViewAsType(source, R.id.iv_gener, "field 'ivGener'", AppCompatImageView.class);
        target.tvTimetext = Utils.findRequiredViewAsType(source, R.id.tv_timetext, "field 'tvTimetext'", AppCompatTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", AppCompatTextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
        target.tvMoneytext = Utils.findRequiredViewAsType(source, R.id.tv_moneytext, "field 'tvMoneytext'", AppCompatTextView.class);
        target.tvMonthtime = Utils.findRequiredViewAsType(source, R.id.tv_monthtime, "field 'tvMonthtime'", AppCompatTextView.class);
        target.tvMonthtimetext = Utils.findRequiredViewAsType(source, R.id.tv_monthtimetext, "field 'tvMonthtimetext'", AppCompatTextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", AppCompatTextView.class);
        target.tvNumtext = Utils.findRequiredViewAsType(source, R.id.tv_numtext, "field 'tvNumtext'", AppCompatTextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
        target.tvPhonetext = Utils.findRequiredViewAsType(source, R.id.tv_phonetext, "field 'tvPhonetext'", AppCompatTextView.class);
        // This is the call icon that bindCallButton either makes tappable or leaves as a plain
        // image.
        target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", AppCompatImageView.class);
        target.ivBorranmessage = Utils.findRequiredViewAsType(source, R.id.iv_borranmessage, "field 'ivBorranmessage'", AppCompatImageView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", AppCompatTextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", AppCompatTextView.class);
        target.tvRegistertimetext = Utils.findRequiredViewAsType(source, R.id.tv_registertimetext, "field 'tvRegistertimetext'", AppCompatTextView.class);
        target.tvRegistertime = Utils.findRequiredViewAsType(source, R.id.tv_registertime, "field 'tvRegistertime'", AppCompatTextView.class);
        target.tvSocialSecuritytext = Utils.findRequiredViewAsType(source, R.id.tv_social_securitytext, "field 'tvSocialSecuritytext'", AppCompatTextView.class);
        target.tvSocialSecurity = Utils.findRequiredViewAsType(source, R.id.tv_social_security, "field 'tvSocialSecurity'", AppCompatTextView.class);
        target.tvBanktext = Utils.findRequiredViewAsType(source, R.id.tv_banktext, "field 'tvBanktext'", AppCompatTextView.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", AppCompatTextView.class);
        target.tvPunckCardtext = Utils.findRequiredViewAsType(source, R.id.tv_punck_cardtext, "field 'tvPunckCardtext'", AppCompatTextView.class);
        target.tvPunchCard = Utils.findRequiredViewAsType(source, R.id.tv_punch_card, "field 'tvPunchCard'", AppCompatTextView.class);
        // Bound as AppCompatTextView, so the layout's view with this id must be a text view
        // whatever its name suggests.
        target.ivRenzhengstext = Utils.findRequiredViewAsType(source, R.id.iv_renzhengstext, "field 'ivRenzhengstext'", AppCompatTextView.class);
        target.tvBorrowExplain = Utils.findRequiredViewAsType(source, R.id.tv_borrow_explain_text, "field 'tvBorrowExplain'", AppCompatTextView.class);
        target.tvBorrowrankingExplain = Utils.findRequiredViewAsType(source, R.id.tv_borrowranking_explain, "field 'tvBorrowrankingExplain'", AppCompatTextView.class);
        target.tvBackmoneysource = Utils.findRequiredViewAsType(source, R.id.tv_backmoneysource, "field 'tvBackmoneysource'", AppCompatTextView.class);
        // The grid that bindDetail gives a layout manager, a decoration and an adapter; it must be
        // a RecyclerView.
        target.recycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recycleList'", RecyclerView.class);
        // The scroll view whose padding onCreate clears straight after binding.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local variable so the field can be set to null before the views are
        // released.
        BorrowDetailActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call hits the check above.
        this.target = null;

        // Every field assigned in the constructor is set to null here, so a field added to one
        // list must be added to the other.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivHeadicon = null;
        target.tvName = null;
        target.ivGener = null;
        target.tvTimetext = null;
        target.tvTime = null;
        target.tvType = null;
        target.tvMoney = null;
        target.tvMoneytext = null;
        target.tvMonthtime = null;
        target.tvMonthtimetext = null;
        target.tvNum = null;
        target.tvNumtext = null;
        target.tvPhone = null;
        target.tvPhonetext = null;
        target.ivCall = null;
        target.ivBorranmessage = null;
        target.tvBirthday = null;
        target.tvLocation = null;
        target.tvRegistertimetext = null;
        target.tvRegistertime = null;
        target.tvSocialSecuritytext = null;
        target.tvSocialSecurity = null;
        target.tvBanktext = null;
        target.tvBank = null;
        target.tvPunckCardtext = null;
        target.tvPunchCard = null;
        target.ivRenzhengstext = null;
        target.tvBorrowExplain = null;
        target.tvBorrowrankingExplain = null;
        target.tvBackmoneysource = null;
        target.recycleList = null;
        target.scrollView = null;
    }
}
