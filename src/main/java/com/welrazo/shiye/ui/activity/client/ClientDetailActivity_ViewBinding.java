/*
 * Connects each view field of ClientDetailActivity to its layout view and later clears them. The
 * constructor looks up all 37 ids under source and assigns them to the target, and unbind nulls
 * the same fields. ButterKnife.bind in the activity's onCreate reaches this class. The target
 * field also marks whether the binding is still live, so unbind can run only once.
 */
package com.welrazo.shiye.ui.activity.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

/**
 * Holds the activity only between construction and unbind.
 */
public class ClientDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this.
   */
  private ClientDetailActivity target;

  /**
   * Must run on the UI thread after setContentView so that source contains the layout; each
   * required lookup throws when an id is missing or the view has another type, naming the field in
   * its message.
   */
  @UiThread
  public ClientDetailActivity_ViewBinding(ClientDetailActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type, so the layout must hold compatible widgets;
    // for example tv_title only needs to be a TextView.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    target.ivRenzhengstext = Utils.findRequiredViewAsType(source, R.id.iv_renzhengstext, "field 'ivRenzhengstext'", AppCompatTextView.class);
    target.tvBorrowExplain = Utils.findRequiredViewAsType(source, R.id.tv_borrow_explain_text, "field 'tvBorrowExplain'", AppCompatTextView.class);
    target.tvBorrowrankingExplain = Utils.findRequiredViewAsType(source, R.id.tv_borrowranking_explain, "field 'tvBorrowrankingExplain'", AppCompatTextView.class);
    target.tvBackmoneysource = Utils.findRequiredViewAsType(source, R.id.tv_backmoneysource, "field 'tvBackmoneysource'", AppCompatTextView.class);
    target.recycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recycleList'", RecyclerView.class);
    // These three divider fields are plain Views, so their lookups check no type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.tableLine4 = Utils.findRequiredView(source, R.id.table_line4, "field 'tableLine4'");
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientDetailActivity target = this.target;
    // A second call finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding drops its reference to the activity.
    this.target = null;

    // Nulling every view field lets the activity stop holding the view tree; any later use of
    // these fields in the activity meets null.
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
    target.line = null;
    target.line3 = null;
    target.tableLine4 = null;
    target.sure = null;
  }
}
