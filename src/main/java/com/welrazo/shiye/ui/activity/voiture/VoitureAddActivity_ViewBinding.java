/*
 * Connects a screen's layout to an activity object by looking up each required view by resource
 * id, casting it to the expected widget type and storing it in a field of that activity. Eight of
 * those views also get a click listener that forwards every click to the activity's single onclick
 * method. The constructor does all the lookups, in layout order, and must finish before the
 * activity touches its view fields. unbind reverses the work exactly once: it nulls the activity's
 * view fields, then detaches the eight listeners through references this class keeps for that
 * purpose.
 */
package com.welrazo.shiye.ui.activity.voiture;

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
 * Holds the activity being filled in plus its own copies of the clickable views, so teardown does
 * not depend on the activity's fields still being set.
 */
public class VoitureAddActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses the null value to detect a second
   * call.
   */
  private VoitureAddActivity target;

  /**
   * Kept only so unbind can reach this view after it has already nulled the activity's matching
   * field; the same holds for the seven fields below.
   */
  private View ivBackView;

  private View ctlVehicleBrandView;

  private View ctlVehicleModelView;

  private View tvSelectVehicleNumView;

  private View ctlVehicleView;

  private View tvSelectBuyModelView;

  private View tvVehicleTypeView;

  private View tvCompleteView;

  /**
   * Must run on the main thread because it installs listeners on live views; any id missing from
   * the source hierarchy, or of the wrong widget type, makes the lookup throw and stops binding
   * part way.
   */
  @UiThread
  public VoitureAddActivity_ViewBinding(final VoitureAddActivity target, View source) {
    this.target = target;

    // Reused scratch variable for each view that needs both a typed field and a listener, so the
    // untyped view can be stored and listened to after the cast.
    View view;
    // The description string names the field and the method so that a failed lookup reports which
    // binding could not be satisfied.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onclick'");
    // The cast happens before the listener is attached, so a view of the wrong type never ends up
    // with a listener.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // The debouncing listener suppresses a repeat click that arrives in quick succession, so one
    // fast double tap reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The anonymous listener captures the activity, which is why unbind has to detach it
        // rather than only null the field.
        target.onclick(clickedView);
      }
    });
    // Views that need no listener are found and cast in one call and are not remembered by this
    // class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", AppCompatImageView.class);
    target.tvShowVehicleBrand = Utils.findRequiredViewAsType(source, R.id.tv_show_vehicle_brand, "field 'tvShowVehicleBrand'", AppCompatTextView.class);
    // Bound as a plain View with no cast, so any widget type is accepted for this id; the other
    // view-only ids below work the same way.
    target.viewVehicleBrand = Utils.findRequiredView(source, R.id.view_vehicle_brand, "field 'viewVehicleBrand'");
    target.tvVehicleBrand = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_brand, "field 'tvVehicleBrand'", AppCompatTextView.class);
    // The brand row is clickable as a whole container rather than through its text, and shares the
    // same onclick handler as the back button.
    view = Utils.findRequiredView(source, R.id.ctl_vehicle_brand, "field 'ctlVehicleBrand' and method 'onclick'");
    target.ctlVehicleBrand = Utils.castView(view, R.id.ctl_vehicle_brand, "field 'ctlVehicleBrand'", ConstraintLayout.class);
    ctlVehicleBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eight listeners call the same method, so the view passed in is the only thing that
        // tells the sources apart.
        target.onclick(clickedView);
      }
    });
    target.tvSetVehicle = Utils.findRequiredViewAsType(source, R.id.tv_set_vehicle, "field 'tvSetVehicle'", AppCompatTextView.class);
    target.tvShowVehicleModel = Utils.findRequiredViewAsType(source, R.id.tv_show_vehicle_model, "field 'tvShowVehicleModel'", AppCompatTextView.class);
    target.viewVehicleModel = Utils.findRequiredView(source, R.id.view_vehicle_model, "field 'viewVehicleModel'");
    target.tvVehicleModel = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_model, "field 'tvVehicleModel'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ctl_vehicle_model, "field 'ctlVehicleModel' and method 'onclick'");
    target.ctlVehicleModel = Utils.castView(view, R.id.ctl_vehicle_model, "field 'ctlVehicleModel'", ConstraintLayout.class);
    ctlVehicleModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.tvShowVehicleNum = Utils.findRequiredViewAsType(source, R.id.tv_show_vehicle_num, "field 'tvShowVehicleNum'", AppCompatTextView.class);
    // Here the clickable element is the text view itself, not its surrounding container, unlike
    // the brand and model rows.
    view = Utils.findRequiredView(source, R.id.tv_select_vehicle_num, "field 'tvSelectVehicleNum' and method 'onclick'");
    target.tvSelectVehicleNum = Utils.castView(view, R.id.tv_select_vehicle_num, "field 'tvSelectVehicleNum'", AppCompatTextView.class);
    tvSelectVehicleNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.viewVehicleNum = Utils.findRequiredView(source, R.id.view_vehicle_num, "field 'viewVehicleNum'");
    // Editable fields get no listener from this class; whatever reads them has to do it through
    // the activity's field.
    target.etVehicleNum = Utils.findRequiredViewAsType(source, R.id.et_vehicle_num, "field 'etVehicleNum'", AppCompatEditText.class);
    target.ctlVehicleNum = Utils.findRequiredViewAsType(source, R.id.ctl_vehicle_num, "field 'ctlVehicleNum'", ConstraintLayout.class);
    target.tvShowBuyCarTime = Utils.findRequiredViewAsType(source, R.id.tv_show_buy_car_time, "field 'tvShowBuyCarTime'", AppCompatTextView.class);
    target.viewBuyCarTime = Utils.findRequiredView(source, R.id.view_buy_car_time, "field 'viewBuyCarTime'");
    target.tvBuyCarYear = Utils.findRequiredViewAsType(source, R.id.tv_buy_car_year, "field 'tvBuyCarYear'", AppCompatTextView.class);
    target.ctlBuyCarTime = Utils.findRequiredViewAsType(source, R.id.ctl_buy_car_time, "field 'ctlBuyCarTime'", ConstraintLayout.class);
    target.tvBuyCarMonth = Utils.findRequiredViewAsType(source, R.id.tv_buy_car_month, "field 'tvBuyCarMonth'", AppCompatTextView.class);
    target.tvBuyCarDay = Utils.findRequiredViewAsType(source, R.id.tv_buy_car_day, "field 'tvBuyCarDay'", AppCompatTextView.class);
    // Another container-level click target; its lookup sits after the purchase-date views,
    // following layout order.
    view = Utils.findRequiredView(source, R.id.ctl_vehicle, "field 'ctlVehicle' and method 'onclick'");
    target.ctlVehicle = Utils.castView(view, R.id.ctl_vehicle, "field 'ctlVehicle'", ConstraintLayout.class);
    ctlVehicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.tvShowKilometers = Utils.findRequiredViewAsType(source, R.id.tv_show_kilometers, "field 'tvShowKilometers'", AppCompatTextView.class);
    target.viewKilometers = Utils.findRequiredView(source, R.id.view_kilometers, "field 'viewKilometers'");
    target.etKilometers = Utils.findRequiredViewAsType(source, R.id.et_kilometers, "field 'etKilometers'", AppCompatEditText.class);
    target.ctlKilometers = Utils.findRequiredViewAsType(source, R.id.ctl_kilometers, "field 'ctlKilometers'", ConstraintLayout.class);
    target.tvUnitKilometers = Utils.findRequiredViewAsType(source, R.id.tv_unit_kilometers, "field 'tvUnitKilometers'", AppCompatTextView.class);
    target.tvShowNakedPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_naked_price, "field 'tvShowNakedPrice'", AppCompatTextView.class);
    target.viewNakedPrice = Utils.findRequiredView(source, R.id.view_naked_price, "field 'viewNakedPrice'");
    target.etNakedPrice = Utils.findRequiredViewAsType(source, R.id.et_naked_price, "field 'etNakedPrice'", AppCompatEditText.class);
    target.ctlNakedPrice = Utils.findRequiredViewAsType(source, R.id.ctl_naked_price, "field 'ctlNakedPrice'", ConstraintLayout.class);
    target.tvUnitNakedPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_naked_price, "field 'tvUnitNakedPrice'", AppCompatTextView.class);
    target.tvShowBuyModel = Utils.findRequiredViewAsType(source, R.id.tv_show_buy_model, "field 'tvShowBuyModel'", AppCompatTextView.class);
    // A text view with a listener sitting next to an editable field, so the row has both a
    // tappable part and a typed part.
    view = Utils.findRequiredView(source, R.id.tv_select_buy_model, "field 'tvSelectBuyModel' and method 'onclick'");
    target.tvSelectBuyModel = Utils.castView(view, R.id.tv_select_buy_model, "field 'tvSelectBuyModel'", AppCompatTextView.class);
    tvSelectBuyModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.viewBuyModel = Utils.findRequiredView(source, R.id.view_buy_model, "field 'viewBuyModel'");
    target.etBuyModel = Utils.findRequiredViewAsType(source, R.id.et_buy_model, "field 'etBuyModel'", AppCompatEditText.class);
    target.ctlBuyModel = Utils.findRequiredViewAsType(source, R.id.ctl_buy_model, "field 'ctlBuyModel'", ConstraintLayout.class);
    target.tvUnitBuyModel = Utils.findRequiredViewAsType(source, R.id.tv_unit_buy_model, "field 'tvUnitBuyModel'", AppCompatTextView.class);
    target.tvShowMonthlyRepayment = Utils.findRequiredViewAsType(source, R.id.tv_show_monthly_repayment, "field 'tvShowMonthlyRepayment'", AppCompatTextView.class);
    target.viewMonthlyRepayment = Utils.findRequiredView(source, R.id.view_monthly_repayment, "field 'viewMonthlyRepayment'");
    target.etMonthlyRepayment = Utils.findRequiredViewAsType(source, R.id.et_monthly_repayment, "field 'etMonthlyRepayment'", AppCompatEditText.class);
    target.ctlMonthlyRepayment = Utils.findRequiredViewAsType(source, R.id.ctl_monthly_repayment, "field 'ctlMonthlyRepayment'", ConstraintLayout.class);
    target.tvUnitMonthlyRepayment = Utils.findRequiredViewAsType(source, R.id.tv_unit_monthly_repayment, "field 'tvUnitMonthlyRepayment'", AppCompatTextView.class);
    target.tvShowVehicleType = Utils.findRequiredViewAsType(source, R.id.tv_show_vehicle_type, "field 'tvShowVehicleType'", AppCompatTextView.class);
    target.viewVehicleType = Utils.findRequiredView(source, R.id.view_vehicle_type, "field 'viewVehicleType'");
    // The type row's listener sits on its text view while the surrounding container is bound later
    // without one.
    view = Utils.findRequiredView(source, R.id.tv_vehicle_type, "field 'tvVehicleType' and method 'onclick'");
    target.tvVehicleType = Utils.castView(view, R.id.tv_vehicle_type, "field 'tvVehicleType'", AppCompatTextView.class);
    tvVehicleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.ctlVehicleType = Utils.findRequiredViewAsType(source, R.id.ctl_vehicle_type, "field 'ctlVehicleType'", ConstraintLayout.class);
    // Last clickable view; once its listener is set, all eight click sources are wired.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onclick'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", AppCompatTextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // Final lookup; after this every field unbind clears has been assigned.
    target.clType = Utils.findRequiredViewAsType(source, R.id.cl_type, "field 'clType'", ConstraintLayout.class);
  }

  /**
   * Subclasses that override this must call it, otherwise the listeners and field references set
   * in the constructor stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before any other work, so a second call always
    // reaches the throw even if this one fails later.
    VoitureAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all fifty-two view fields the constructor set, so the activity stops referencing the
    // view hierarchy after teardown.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMenu = null;
    target.tvShowVehicleBrand = null;
    target.viewVehicleBrand = null;
    target.tvVehicleBrand = null;
    target.ctlVehicleBrand = null;
    target.tvSetVehicle = null;
    target.tvShowVehicleModel = null;
    target.viewVehicleModel = null;
    target.tvVehicleModel = null;
    target.ctlVehicleModel = null;
    target.tvShowVehicleNum = null;
    target.tvSelectVehicleNum = null;
    target.viewVehicleNum = null;
    target.etVehicleNum = null;
    target.ctlVehicleNum = null;
    target.tvShowBuyCarTime = null;
    target.viewBuyCarTime = null;
    target.tvBuyCarYear = null;
    target.ctlBuyCarTime = null;
    target.tvBuyCarMonth = null;
    target.tvBuyCarDay = null;
    target.ctlVehicle = null;
    target.tvShowKilometers = null;
    target.viewKilometers = null;
    target.etKilometers = null;
    target.ctlKilometers = null;
    target.tvUnitKilometers = null;
    target.tvShowNakedPrice = null;
    target.viewNakedPrice = null;
    target.etNakedPrice = null;
    target.ctlNakedPrice = null;
    target.tvUnitNakedPrice = null;
    target.tvShowBuyModel = null;
    target.tvSelectBuyModel = null;
    target.viewBuyModel = null;
    target.etBuyModel = null;
    target.ctlBuyModel = null;
    target.tvUnitBuyModel = null;
    target.tvShowMonthlyRepayment = null;
    target.viewMonthlyRepayment = null;
    target.etMonthlyRepayment = null;
    target.ctlMonthlyRepayment = null;
    target.tvUnitMonthlyRepayment = null;
    target.tvShowVehicleType = null;
    target.viewVehicleType = null;
    target.tvVehicleType = null;
    target.ctlVehicleType = null;
    target.tvComplete = null;
    target.clType = null;

    // Listeners are removed only after the activity's fields are nulled, which is why this class
    // kept its own view references; removing them drops each view's link back to the captured
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ctlVehicleBrandView.setOnClickListener(null);
    ctlVehicleBrandView = null;
    ctlVehicleModelView.setOnClickListener(null);
    ctlVehicleModelView = null;
    tvSelectVehicleNumView.setOnClickListener(null);
    tvSelectVehicleNumView = null;
    ctlVehicleView.setOnClickListener(null);
    ctlVehicleView = null;
    tvSelectBuyModelView.setOnClickListener(null);
    tvSelectBuyModelView = null;
    tvVehicleTypeView.setOnClickListener(null);
    tvVehicleTypeView = null;
    // With this last listener removed, no bound view still references the activity through this
    // class.
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
