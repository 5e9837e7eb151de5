/*
 * Looks up the views of a house detail screen in a root view and stores each one in a field of the
 * given HouseDetailActivity. The constructor checks every view's type. Nine of the views also get
 * a click listener, and each listener forwards the click to the activity's single onViewClicked
 * method. The binding keeps its own references to those nine views so that unbind can later detach
 * their listeners. unbind must run exactly once after construction: it clears every field,
 * detaches the listeners, and throws if it is called again.
 */
package com.welrazo.shiye.ui.activity.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class HouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields; unbind sets it to null, and that null
   * marks the binding as already cleared.
   */
  private HouseDetailActivity target;

  /**
   * This and the other view fields below keep the clickable views reachable after unbind has
   * nulled the activity's fields, so their listeners can still be removed.
   */
  private View viewIvPurchaseContract;

  private View viewIvPurchaseCertificate;

  private View viewTvIsLoan;

  private View viewTvMoveInto;

  private View viewSure;

  private View viewClTime;

  private View viewClTimeLoan;

  private View viewClHousetype;

  private View viewClArea;

  @UiThread
  public HouseDetailActivity_ViewBinding(final HouseDetailActivity target, View source) {
    this.target = target;

    // One local reused for every clickable view, so the same lookup result feeds both the cast
    // field and the listener registration.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPropertyType = Utils.findRequiredViewAsType(source, R.id.tv_property_type, "field 'tvPropertyType'", AppCompatTextView.class);
    target.tvPurchaseContract = Utils.findRequiredViewAsType(source, R.id.tv_purchase_contract, "field 'tvPurchaseContract'", AppCompatTextView.class);
    target.tvPropertyCertificate = Utils.findRequiredViewAsType(source, R.id.tv_property_certificate, "field 'tvPropertyCertificate'", AppCompatTextView.class);
    // The description names both the field and onViewClicked, so a missing view in the layout is
    // reported against both.
    view = Utils.findRequiredView(source, R.id.iv_purchase_contract, "field 'ivPurchaseContract' and method 'onViewClicked'");
    // castView checks the view found in the previous step against the expected class instead of
    // searching the layout a second time.
    target.ivPurchaseContract = Utils.castView(view, R.id.iv_purchase_contract, "field 'ivPurchaseContract'", AppCompatImageView.class);
    viewIvPurchaseContract = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all of its instances
    // and re-enables it by posting to the view. A fast second tap on this or any other bound view
    // is therefore dropped until that post runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is a final parameter, so the anonymous listener captures the activity.
        // onViewClicked has to tell the nine senders apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_purchase_certificate, "field 'ivPurchaseCertificate' and method 'onViewClicked'");
    target.ivPurchaseCertificate = Utils.castView(view, R.id.iv_purchase_certificate, "field 'ivPurchaseCertificate'", AppCompatImageView.class);
    viewIvPurchaseCertificate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The views bound with findRequiredViewAsType from here on are plain fields with no listener
    // and no saved reference, so unbind only has to null them.
    target.tvPlaceArea = Utils.findRequiredViewAsType(source, R.id.tv_place_area, "field 'tvPlaceArea'", AppCompatTextView.class);
    target.tvAreaProvince = Utils.findRequiredViewAsType(source, R.id.tv_area_province, "field 'tvAreaProvince'", AppCompatTextView.class);
    target.ctlShowArea = Utils.findRequiredViewAsType(source, R.id.ctl_show_area, "field 'ctlShowArea'", ConstraintLayout.class);
    target.tvAreaCity = Utils.findRequiredViewAsType(source, R.id.tv_area_city, "field 'tvAreaCity'", AppCompatTextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", AppCompatTextView.class);
    target.tvShowHouseAre = Utils.findRequiredViewAsType(source, R.id.tv_show_house_are, "field 'tvShowHouseAre'", AppCompatTextView.class);
    target.etHouseArea = Utils.findRequiredViewAsType(source, R.id.et_house_area, "field 'etHouseArea'", AppCompatEditText.class);
    target.ctlHouseArea = Utils.findRequiredViewAsType(source, R.id.ctl_house_area, "field 'ctlHouseArea'", ConstraintLayout.class);
    target.tvUnitHouseArea = Utils.findRequiredViewAsType(source, R.id.tv_unit_house_area, "field 'tvUnitHouseArea'", AppCompatTextView.class);
    target.tvShowPurchaseTime = Utils.findRequiredViewAsType(source, R.id.tv_show_purchase_time, "field 'tvShowPurchaseTime'", AppCompatTextView.class);
    target.tvPurchaseYear = Utils.findRequiredViewAsType(source, R.id.tv_purchase_year, "field 'tvPurchaseYear'", AppCompatTextView.class);
    target.ctlPurchaseTime = Utils.findRequiredViewAsType(source, R.id.ctl_purchase_time, "field 'ctlPurchaseTime'", ConstraintLayout.class);
    target.tvPurchaseMonth = Utils.findRequiredViewAsType(source, R.id.tv_purchase_month, "field 'tvPurchaseMonth'", AppCompatTextView.class);
    target.tvPurchaseDay = Utils.findRequiredViewAsType(source, R.id.tv_purchase_day, "field 'tvPurchaseDay'", AppCompatTextView.class);
    target.tvShowBuyingPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_buying_price, "field 'tvShowBuyingPrice'", AppCompatTextView.class);
    target.etBuyingPrice = Utils.findRequiredViewAsType(source, R.id.et_buying_price, "field 'etBuyingPrice'", AppCompatEditText.class);
    target.ctlBuyingPrice = Utils.findRequiredViewAsType(source, R.id.ctl_buying_price, "field 'ctlBuyingPrice'", ConstraintLayout.class);
    target.tvUnitBuyingPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_buying_price, "field 'tvUnitBuyingPrice'", AppCompatTextView.class);
    target.tvShowIsLoan = Utils.findRequiredViewAsType(source, R.id.tv_show_is_loan, "field 'tvShowIsLoan'", AppCompatTextView.class);
    // The loan toggle text is clickable, while its label and its container ctlIsLoan (bound below)
    // are not.
    view = Utils.findRequiredView(source, R.id.tv_is_loan, "field 'tvIsLoan' and method 'onViewClicked'");
    target.tvIsLoan = Utils.castView(view, R.id.tv_is_loan, "field 'tvIsLoan'", AppCompatTextView.class);
    viewTvIsLoan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ctlIsLoan = Utils.findRequiredViewAsType(source, R.id.ctl_is_loan, "field 'ctlIsLoan'", ConstraintLayout.class);
    target.tvShowLoanTime = Utils.findRequiredViewAsType(source, R.id.tv_show_loan_time, "field 'tvShowLoanTime'", AppCompatTextView.class);
    target.tvLoanYear = Utils.findRequiredViewAsType(source, R.id.tv_loan_year, "field 'tvLoanYear'", AppCompatTextView.class);
    target.ctlLoanTime = Utils.findRequiredViewAsType(source, R.id.ctl_loan_time, "field 'ctlLoanTime'", ConstraintLayout.class);
    target.tvLoanMonth = Utils.findRequiredViewAsType(source, R.id.tv_loan_month, "field 'tvLoanMonth'", AppCompatTextView.class);
    target.tvLoanDay = Utils.findRequiredViewAsType(source, R.id.tv_loan_day, "field 'tvLoanDay'", AppCompatTextView.class);
    target.tvShowLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_show_loan_amount, "field 'tvShowLoanAmount'", AppCompatTextView.class);
    target.etLoanAmount = Utils.findRequiredViewAsType(source, R.id.et_loan_amount, "field 'etLoanAmount'", AppCompatEditText.class);
    target.ctlLoanAmount = Utils.findRequiredViewAsType(source, R.id.ctl_loan_amount, "field 'ctlLoanAmount'", ConstraintLayout.class);
    target.tvUnitLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_unit_loan_amount, "field 'tvUnitLoanAmount'", AppCompatTextView.class);
    target.tvShowRepaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_show_repayment_amount, "field 'tvShowRepaymentAmount'", AppCompatTextView.class);
    target.etRepaymentAmount = Utils.findRequiredViewAsType(source, R.id.et_repayment_amount, "field 'etRepaymentAmount'", AppCompatEditText.class);
    target.ctlRepaymentAmount = Utils.findRequiredViewAsType(source, R.id.ctl_repayment_amount, "field 'ctlRepaymentAmount'", ConstraintLayout.class);
    target.tvUnitRepaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_unit_repayment_amount, "field 'tvUnitRepaymentAmount'", AppCompatTextView.class);
    target.tvShowMoveInto = Utils.findRequiredViewAsType(source, R.id.tv_show_move_into, "field 'tvShowMoveInto'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_move_into, "field 'tvMoveInto' and method 'onViewClicked'");
    target.tvMoveInto = Utils.castView(view, R.id.tv_move_into, "field 'tvMoveInto'", AppCompatTextView.class);
    viewTvMoveInto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm control is an AppCompatTextView that routes to the same onViewClicked as the
    // other clickable views.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", AppCompatTextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ctlMoveInto = Utils.findRequiredViewAsType(source, R.id.ctl_move_into, "field 'ctlMoveInto'", ConstraintLayout.class);
    // Whole ConstraintLayout rows are made clickable here, so a tap anywhere in the purchase-time
    // row reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.cl_time, "field 'clTime' and method 'onViewClicked'");
    target.clTime = Utils.castView(view, R.id.cl_time, "field 'clTime'", ConstraintLayout.class);
    viewClTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout id is spelled cl_timeloan while the field is clTimeLoan; the lookup depends only
    // on the id.
    view = Utils.findRequiredView(source, R.id.cl_timeloan, "field 'clTimeLoan' and method 'onViewClicked'");
    target.clTimeLoan = Utils.castView(view, R.id.cl_timeloan, "field 'clTimeLoan'", ConstraintLayout.class);
    viewClTimeLoan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", AppCompatTextView.class);
    // Besides clTime and clTimeLoan, the house type row and the area row (next) are the other two
    // container rows that receive clicks.
    view = Utils.findRequiredView(source, R.id.cl_housetype, "field 'clHousetype' and method 'onViewClicked'");
    target.clHousetype = Utils.castView(view, R.id.cl_housetype, "field 'clHousetype'", ConstraintLayout.class);
    viewClHousetype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last of the nine views that get both a stored reference and a listener.
    view = Utils.findRequiredView(source, R.id.cl_area, "field 'clArea' and method 'onViewClicked'");
    target.clArea = Utils.castView(view, R.id.cl_area, "field 'clArea'", ConstraintLayout.class);
    viewClArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // clLoan is bound without a listener, so taps on it do not reach onViewClicked.
    target.clLoan = Utils.findRequiredViewAsType(source, R.id.cl_loan, "field 'clLoan'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work, so a second
    // call fails fast with IllegalStateException instead of clearing views twice.
    HouseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree, so the views can
    // be released with the activity.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvPropertyType = null;
    target.tvPurchaseContract = null;
    target.tvPropertyCertificate = null;
    target.ivPurchaseContract = null;
    target.ivPurchaseCertificate = null;
    target.tvPlaceArea = null;
    target.tvAreaProvince = null;
    target.ctlShowArea = null;
    target.tvAreaCity = null;
    target.tvArea = null;
    target.tvShowHouseAre = null;
    target.etHouseArea = null;
    target.ctlHouseArea = null;
    target.tvUnitHouseArea = null;
    target.tvShowPurchaseTime = null;
    target.tvPurchaseYear = null;
    target.ctlPurchaseTime = null;
    target.tvPurchaseMonth = null;
    target.tvPurchaseDay = null;
    target.tvShowBuyingPrice = null;
    target.etBuyingPrice = null;
    target.ctlBuyingPrice = null;
    target.tvUnitBuyingPrice = null;
    target.tvShowIsLoan = null;
    target.tvIsLoan = null;
    target.ctlIsLoan = null;
    target.tvShowLoanTime = null;
    target.tvLoanYear = null;
    target.ctlLoanTime = null;
    target.tvLoanMonth = null;
    target.tvLoanDay = null;
    target.tvShowLoanAmount = null;
    target.etLoanAmount = null;
    target.ctlLoanAmount = null;
    target.tvUnitLoanAmount = null;
    target.tvShowRepaymentAmount = null;
    target.etRepaymentAmount = null;
    target.ctlRepaymentAmount = null;
    target.tvUnitRepaymentAmount = null;
    target.tvShowMoveInto = null;
    target.tvMoveInto = null;
    target.sure = null;
    target.ctlMoveInto = null;
    target.clTime = null;
    target.clTimeLoan = null;
    target.tvType = null;
    target.clHousetype = null;
    target.clArea = null;
    target.clLoan = null;

    // Listeners are removed through the binding's own view fields because the activity's matching
    // fields are already null. Each listener captured target, so leaving one attached would keep
    // the activity reachable from its view.
    viewIvPurchaseContract.setOnClickListener(null);
    viewIvPurchaseContract = null;
    viewIvPurchaseCertificate.setOnClickListener(null);
    viewIvPurchaseCertificate = null;
    viewTvIsLoan.setOnClickListener(null);
    viewTvIsLoan = null;
    viewTvMoveInto.setOnClickListener(null);
    viewTvMoveInto = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewClTime.setOnClickListener(null);
    viewClTime = null;
    viewClTimeLoan.setOnClickListener(null);
    viewClTimeLoan = null;
    viewClHousetype.setOnClickListener(null);
    viewClHousetype = null;
    viewClArea.setOnClickListener(null);
    viewClArea = null;
  }
}
