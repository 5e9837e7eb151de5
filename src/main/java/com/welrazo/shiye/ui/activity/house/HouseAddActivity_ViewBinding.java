/*
 * Wires a house-entry screen's layout to its activity: the constructor looks up every needed view
 * in a root view by resource id, stores each one in a field of the target activity, and attaches
 * click handlers to seven containers and the complete button. All seven handlers forward to the
 * same target method, onViewClicked, which must tell them apart by the clicked view. unbind
 * reverses this. It clears every view field on the target, then detaches the seven listeners
 * through references this binder keeps for itself. It must be called at most once after
 * construction.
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

/**
 * Holds the activity being bound plus its own references to the clickable views, so that unbind
 * can still reach those views after it has nulled the activity's fields.
 */
public class HouseAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; a null value therefore marks the
   * bindings as already cleared.
   */
  private HouseAddActivity target;

  /**
   * Private copy of the view that also lands in target.ctlAre, kept only so unbind can remove its
   * click listener. The other six View fields below follow the same pattern for their own click
   * targets.
   */
  private View ctlAreView;

  private View ctlTimeView;

  private View ctlIsLoanView;

  private View ctlShowTimeView;

  private View ctlMoveIntoView;

  private View ctlHouseTypeView;

  private View tvCompleteView;

  /**
   * Must run on the main thread. Lookups run in a fixed order, and the first required view that is
   * absent or of the wrong type aborts construction with an exception naming the field from its
   * description string, leaving earlier fields already assigned.
   */
  @UiThread
  public HouseAddActivity_ViewBinding(final HouseAddActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so the same instance can be cast into the
    // target field, saved locally and given a listener.
    View view;
    // Looks up tv_title under source and casts it to TextView. The quoted string appears only in
    // the error raised when the view is missing or has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", AppCompatImageView.class);
    target.tvPlaceArea = Utils.findRequiredViewAsType(source, R.id.tv_place_area, "field 'tvPlaceArea'", AppCompatTextView.class);
    // Uses the untyped lookup, so any View subclass is accepted for this field.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvAreaProvince = Utils.findRequiredViewAsType(source, R.id.tv_area_province, "field 'tvAreaProvince'", AppCompatTextView.class);
    target.ctlShowArea = Utils.findRequiredViewAsType(source, R.id.ctl_show_area, "field 'ctlShowArea'", ConstraintLayout.class);
    target.tvAreaCity = Utils.findRequiredViewAsType(source, R.id.tv_area_city, "field 'tvAreaCity'", AppCompatTextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", AppCompatTextView.class);
    // The description names both the field and the handler method because this one view serves
    // both roles, and a failure message then covers both.
    view = Utils.findRequiredView(source, R.id.ctl_are, "field 'ctlAre' and method 'onViewClicked'");
    // Casts the already-found view rather than searching again, so the field and the listener
    // below refer to the same instance.
    target.ctlAre = Utils.castView(view, R.id.ctl_are, "field 'ctlAre'", ConstraintLayout.class);
    ctlAreView = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // handled. For example, a fast double tap opens only one picker instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binder routes here with the clicked view as argument. The
        // handler has to switch on v's id, so a new clickable view needs a matching branch there.
        target.onViewClicked(v);
      }
    });
    target.tvShowHouseAre = Utils.findRequiredViewAsType(source, R.id.tv_show_house_are, "field 'tvShowHouseAre'", AppCompatTextView.class);
    target.viewHouse = Utils.findRequiredView(source, R.id.view_house, "field 'viewHouse'");
    target.etInputArea = Utils.findRequiredViewAsType(source, R.id.et_input_area, "field 'etInputArea'", AppCompatEditText.class);
    target.ctlHouseArea = Utils.findRequiredViewAsType(source, R.id.ctl_house_area, "field 'ctlHouseArea'", ConstraintLayout.class);
    target.tvUnitHouseArea = Utils.findRequiredViewAsType(source, R.id.tv_unit_house_area, "field 'tvUnitHouseArea'", AppCompatTextView.class);
    target.tvShowPurchaseTime = Utils.findRequiredViewAsType(source, R.id.tv_show_purchase_time, "field 'tvShowPurchaseTime'", AppCompatTextView.class);
    target.viewPurchaseTime = Utils.findRequiredView(source, R.id.view_purchase_time, "field 'viewPurchaseTime'");
    target.tvPurchaseYear = Utils.findRequiredViewAsType(source, R.id.tv_purchase_year, "field 'tvPurchaseYear'", AppCompatTextView.class);
    target.ctlPurchaseTime = Utils.findRequiredViewAsType(source, R.id.ctl_purchase_time, "field 'ctlPurchaseTime'", ConstraintLayout.class);
    target.tvPurchaseMonth = Utils.findRequiredViewAsType(source, R.id.tv_purchase_month, "field 'tvPurchaseMonth'", AppCompatTextView.class);
    target.tvPurchaseDay = Utils.findRequiredViewAsType(source, R.id.tv_purchase_day, "field 'tvPurchaseDay'", AppCompatTextView.class);
    // Same pattern as ctl_are: lookup, typed cast, local copy for unbind, then a debounced forward
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ctl_time, "field 'ctlTime' and method 'onViewClicked'");
    target.ctlTime = Utils.castView(view, R.id.ctl_time, "field 'ctlTime'", ConstraintLayout.class);
    ctlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShowBuyingPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_buying_price, "field 'tvShowBuyingPrice'", AppCompatTextView.class);
    target.viewBuyingPrice = Utils.findRequiredView(source, R.id.view_buying_price, "field 'viewBuyingPrice'");
    target.etBuyingPrice = Utils.findRequiredViewAsType(source, R.id.et_buying_price, "field 'etBuyingPrice'", AppCompatEditText.class);
    target.ctlBuyingPrice = Utils.findRequiredViewAsType(source, R.id.ctl_buying_price, "field 'ctlBuyingPrice'", ConstraintLayout.class);
    target.tvUnitBuyingPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_buying_price, "field 'tvUnitBuyingPrice'", AppCompatTextView.class);
    target.tvShowIsLoan = Utils.findRequiredViewAsType(source, R.id.tv_show_is_loan, "field 'tvShowIsLoan'", AppCompatTextView.class);
    target.viewIsLoan = Utils.findRequiredView(source, R.id.view_is_loan, "field 'viewIsLoan'");
    target.tvIsLoan = Utils.findRequiredViewAsType(source, R.id.tv_is_loan, "field 'tvIsLoan'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ctl_is_loan, "field 'ctlIsLoan' and method 'onViewClicked'");
    target.ctlIsLoan = Utils.castView(view, R.id.ctl_is_loan, "field 'ctlIsLoan'", ConstraintLayout.class);
    ctlIsLoanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShowLoanTime = Utils.findRequiredViewAsType(source, R.id.tv_show_loan_time, "field 'tvShowLoanTime'", AppCompatTextView.class);
    target.viewLoanTime = Utils.findRequiredView(source, R.id.view_loan_time, "field 'viewLoanTime'");
    target.tvLoanYear = Utils.findRequiredViewAsType(source, R.id.tv_loan_year, "field 'tvLoanYear'", AppCompatTextView.class);
    target.ctlLoanTime = Utils.findRequiredViewAsType(source, R.id.ctl_loan_time, "field 'ctlLoanTime'", ConstraintLayout.class);
    target.tvLoanMonth = Utils.findRequiredViewAsType(source, R.id.tv_loan_month, "field 'tvLoanMonth'", AppCompatTextView.class);
    target.tvLoanDay = Utils.findRequiredViewAsType(source, R.id.tv_loan_day, "field 'tvLoanDay'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ctl_show_time, "field 'ctlShowTime' and method 'onViewClicked'");
    target.ctlShowTime = Utils.castView(view, R.id.ctl_show_time, "field 'ctlShowTime'", ConstraintLayout.class);
    ctlShowTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShowLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_show_loan_amount, "field 'tvShowLoanAmount'", AppCompatTextView.class);
    target.viewLoanAmount = Utils.findRequiredView(source, R.id.view_loan_amount, "field 'viewLoanAmount'");
    target.etLoanAmount = Utils.findRequiredViewAsType(source, R.id.et_loan_amount, "field 'etLoanAmount'", AppCompatEditText.class);
    target.ctlLoanAmount = Utils.findRequiredViewAsType(source, R.id.ctl_loan_amount, "field 'ctlLoanAmount'", ConstraintLayout.class);
    target.tvUnitLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_unit_loan_amount, "field 'tvUnitLoanAmount'", AppCompatTextView.class);
    target.tvShowRepaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_show_repayment_amount, "field 'tvShowRepaymentAmount'", AppCompatTextView.class);
    target.viewRepaymentAmount = Utils.findRequiredView(source, R.id.view_repayment_amount, "field 'viewRepaymentAmount'");
    target.etRepaymentAmount = Utils.findRequiredViewAsType(source, R.id.et_repayment_amount, "field 'etRepaymentAmount'", AppCompatEditText.class);
    target.ctlRepaymentAmount = Utils.findRequiredViewAsType(source, R.id.ctl_repayment_amount, "field 'ctlRepaymentAmount'", ConstraintLayout.class);
    target.tvUnitRepaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_unit_repayment_amount, "field 'tvUnitRepaymentAmount'", AppCompatTextView.class);
    target.tvShowMoveInto = Utils.findRequiredViewAsType(source, R.id.tv_show_move_into, "field 'tvShowMoveInto'", AppCompatTextView.class);
    target.viewMoveInto = Utils.findRequiredView(source, R.id.view_move_into, "field 'viewMoveInto'");
    target.tvMoveInto = Utils.findRequiredViewAsType(source, R.id.tv_move_into, "field 'tvMoveInto'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ctl_move_into, "field 'ctlMoveInto' and method 'onViewClicked'");
    target.ctlMoveInto = Utils.castView(view, R.id.ctl_move_into, "field 'ctlMoveInto'", ConstraintLayout.class);
    ctlMoveIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShowHouseType = Utils.findRequiredViewAsType(source, R.id.tv_show_house_type, "field 'tvShowHouseType'", AppCompatTextView.class);
    target.viewHouseType = Utils.findRequiredView(source, R.id.view_house_type, "field 'viewHouseType'");
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ctl_house_type, "field 'ctlHouseType' and method 'onViewClicked'");
    target.ctlHouseType = Utils.castView(view, R.id.ctl_house_type, "field 'ctlHouseType'", ConstraintLayout.class);
    ctlHouseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The complete button is bound as AppCompatTextView, not ConstraintLayout, but shares the same
    // single click handler as the six containers.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", AppCompatTextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up last and has no listener; if cl_loan is missing, all earlier fields and listeners
    // have already been set before the exception is thrown.
    target.clLoan = Utils.findRequiredViewAsType(source, R.id.cl_loan, "field 'clLoan'", ConstraintLayout.class);
  }

  /**
   * Subclasses that override this must call super so that these fields and listeners are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so the bindings can be cleared after the field itself is
    // nulled.
    HouseAddActivity target = this.target;
    // Guards against a second call: after the first call the field is null, so repeating unbind
    // fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so that a throw partway through still leaves the binder
    // marked as unbound.
    this.target = null;

    // Nulls every view reference held by the activity, so code that touches these fields after
    // unbinding gets a NullPointerException instead of working on detached views.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvSave = null;
    target.ivMenu = null;
    target.tvPlaceArea = null;
    target.view = null;
    target.tvAreaProvince = null;
    target.ctlShowArea = null;
    target.tvAreaCity = null;
    target.tvArea = null;
    target.ctlAre = null;
    target.tvShowHouseAre = null;
    target.viewHouse = null;
    target.etInputArea = null;
    target.ctlHouseArea = null;
    target.tvUnitHouseArea = null;
    target.tvShowPurchaseTime = null;
    target.viewPurchaseTime = null;
    target.tvPurchaseYear = null;
    target.ctlPurchaseTime = null;
    target.tvPurchaseMonth = null;
    target.tvPurchaseDay = null;
    target.ctlTime = null;
    target.tvShowBuyingPrice = null;
    target.viewBuyingPrice = null;
    target.etBuyingPrice = null;
    target.ctlBuyingPrice = null;
    target.tvUnitBuyingPrice = null;
    target.tvShowIsLoan = null;
    target.viewIsLoan = null;
    target.tvIsLoan = null;
    target.ctlIsLoan = null;
    target.tvShowLoanTime = null;
    target.viewLoanTime = null;
    target.tvLoanYear = null;
    target.ctlLoanTime = null;
    target.tvLoanMonth = null;
    target.tvLoanDay = null;
    target.ctlShowTime = null;
    target.tvShowLoanAmount = null;
    target.viewLoanAmount = null;
    target.etLoanAmount = null;
    target.ctlLoanAmount = null;
    target.tvUnitLoanAmount = null;
    target.tvShowRepaymentAmount = null;
    target.viewRepaymentAmount = null;
    target.etRepaymentAmount = null;
    target.ctlRepaymentAmount = null;
    target.tvUnitRepaymentAmount = null;
    target.tvShowMoveInto = null;
    target.viewMoveInto = null;
    target.tvMoveInto = null;
    target.ctlMoveInto = null;
    target.tvShowHouseType = null;
    target.viewHouseType = null;
    target.tvHouseType = null;
    target.ctlHouseType = null;
    target.tvComplete = null;
    target.clLoan = null;

    // Listeners are removed through this binder's own copies because the activity's matching
    // fields were nulled above. Each anonymous listener captures the activity, so a listener left
    // on a view would keep the activity reachable for as long as that view lives.
    ctlAreView.setOnClickListener(null);
    ctlAreView = null;
    ctlTimeView.setOnClickListener(null);
    ctlTimeView = null;
    ctlIsLoanView.setOnClickListener(null);
    ctlIsLoanView = null;
    ctlShowTimeView.setOnClickListener(null);
    ctlShowTimeView = null;
    ctlMoveIntoView.setOnClickListener(null);
    ctlMoveIntoView = null;
    ctlHouseTypeView.setOnClickListener(null);
    ctlHouseTypeView = null;
    // Last of the seven detachments. Once every copy is nulled, this binder holds no reference to
    // any view or to the activity.
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
