/*
 * Looks up the views of a VoitureDetailActivity's layout inside a source view, stores each one in
 * the matching activity field, and wires twelve of them so that a click calls the activity's
 * onViewClicked with the clicked view. The constructor does all the binding in one pass and must
 * run on the UI thread. unbind reverses it by nulling the activity's fields and removing the
 * twelve listeners. This object keeps its own reference to each clickable view so unbind can still
 * reach it after the activity's fields are cleared. The binding is single-use: calling unbind a
 * second time throws.
 */
package com.welrazo.shiye.ui.activity.voiture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class VoitureDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a later unbind call knows the
   * binding has already been cleared.
   */
  private VoitureDetailActivity target;

  /**
   * Each view field below holds one of the twelve clickable views so unbind can remove its click
   * listener. It is assigned in the constructor together with the activity's own field.
   */
  private View viewIvBack;

  private View viewSure;

  private View viewIvMain;

  private View viewIvOther;

  private View viewClCartype;

  private View viewClModel;

  private View viewTvModle;

  private View viewClTime;

  private View viewTvBuymodle;

  private View viewClCartypename;

  private View viewIvMiandelete;

  private View viewIvOtherdelete;

  /**
   * Binds views in a fixed order. If a required id is absent from source, or its view is not of
   * the requested class, the ButterKnife lookup throws and binding stops there, leaving the later
   * fields unset.
   */
  @UiThread
  public VoitureDetailActivity_ViewBinding(final VoitureDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error message when the id cannot be found. It
    // names both the field and the click method bound to this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against AppCompatImageView, so the layout element with this
    // id must be that class or a subclass.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    viewIvBack = view;
    // ButterKnife's DebouncingOnClickListener uses one enable flag shared by all such listeners
    // and re-enables it with a post, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binding forwards to the same onViewClicked, so the activity
        // must tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // tvTitle has no click handler, so it is fetched and type-checked in one call and not kept in
    // this object.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", AppCompatTextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvPropertyType = Utils.findRequiredViewAsType(source, R.id.tv_property_type, "field 'tvPropertyType'", AppCompatTextView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", AppCompatTextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_main, "field 'ivMain' and method 'onViewClicked'");
    target.ivMain = Utils.castView(view, R.id.iv_main, "field 'ivMain'", AppCompatImageView.class);
    viewIvMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_other, "field 'ivOther' and method 'onViewClicked'");
    target.ivOther = Utils.castView(view, R.id.iv_other, "field 'ivOther'", AppCompatImageView.class);
    viewIvOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCarbrand = Utils.findRequiredViewAsType(source, R.id.et_carbrand, "field 'etCarbrand'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_cartype, "field 'clCartype' and method 'onViewClicked'");
    // The whole ConstraintLayout is the click target here, not an inner text view, so a tap
    // anywhere inside it reaches onViewClicked.
    target.clCartype = Utils.castView(view, R.id.cl_cartype, "field 'clCartype'", ConstraintLayout.class);
    viewClCartype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTypetext = Utils.findRequiredViewAsType(source, R.id.tv_typetext, "field 'tvTypetext'", AppCompatTextView.class);
    // line1 is bound as a plain View with no type check, so any view class is accepted for this
    // id; the other line fields are handled the same way.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.etCarmodel = Utils.findRequiredViewAsType(source, R.id.et_carmodel, "field 'etCarmodel'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_model, "field 'clModel' and method 'onViewClicked'");
    target.clModel = Utils.castView(view, R.id.cl_model, "field 'clModel'", ConstraintLayout.class);
    viewClModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNumbertext = Utils.findRequiredViewAsType(source, R.id.tv_numbertext, "field 'tvNumbertext'", AppCompatTextView.class);
    // tv_modle takes clicks of its own, in addition to the cl_model layout bound just above.
    view = Utils.findRequiredView(source, R.id.tv_modle, "field 'tvModle' and method 'onViewClicked'");
    target.tvModle = Utils.castView(view, R.id.tv_modle, "field 'tvModle'", AppCompatTextView.class);
    viewTvModle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    // etCarnum is one of five fields bound as AppCompatEditText, together with etKmnum, tvBuynum,
    // etMonthpricenum and etPricenum. None of the five gets a click listener.
    target.etCarnum = Utils.findRequiredViewAsType(source, R.id.et_carnum, "field 'etCarnum'", AppCompatEditText.class);
    target.clCarnumber = Utils.findRequiredViewAsType(source, R.id.cl_carnumber, "field 'clCarnumber'", ConstraintLayout.class);
    target.tvTimetext = Utils.findRequiredViewAsType(source, R.id.tv_timetext, "field 'tvTimetext'", AppCompatTextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.tvBuyyear = Utils.findRequiredViewAsType(source, R.id.tv_buyyear, "field 'tvBuyyear'", AppCompatTextView.class);
    target.clBuytimetext = Utils.findRequiredViewAsType(source, R.id.cl_buytimetext, "field 'clBuytimetext'", ConstraintLayout.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", AppCompatTextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", AppCompatTextView.class);
    // The cl_time layout is clickable as a whole; the year, month and day text views inside it are
    // bound above without listeners.
    view = Utils.findRequiredView(source, R.id.cl_time, "field 'clTime' and method 'onViewClicked'");
    target.clTime = Utils.castView(view, R.id.cl_time, "field 'clTime'", ConstraintLayout.class);
    viewClTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvKmtext = Utils.findRequiredViewAsType(source, R.id.tv_kmtext, "field 'tvKmtext'", AppCompatTextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.etKmnum = Utils.findRequiredViewAsType(source, R.id.et_kmnum, "field 'etKmnum'", AppCompatEditText.class);
    target.clKm = Utils.findRequiredViewAsType(source, R.id.cl_km, "field 'clKm'", ConstraintLayout.class);
    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tvKm'", AppCompatTextView.class);
    target.tvPricetext = Utils.findRequiredViewAsType(source, R.id.tv_pricetext, "field 'tvPricetext'", AppCompatTextView.class);
    target.clPrice = Utils.findRequiredViewAsType(source, R.id.cl_price, "field 'clPrice'", ConstraintLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    target.tvBuytypetext = Utils.findRequiredViewAsType(source, R.id.tv_buytypetext, "field 'tvBuytypetext'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buymodle, "field 'tvBuymodle' and method 'onViewClicked'");
    target.tvBuymodle = Utils.castView(view, R.id.tv_buymodle, "field 'tvBuymodle'", AppCompatTextView.class);
    viewTvBuymodle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.line6 = Utils.findRequiredView(source, R.id.line6, "field 'line6'");
    // The type check for tv_buynum requires AppCompatEditText, so the field's declared type in the
    // activity must accept that class.
    target.tvBuynum = Utils.findRequiredViewAsType(source, R.id.tv_buynum, "field 'tvBuynum'", AppCompatEditText.class);
    target.clBuytype = Utils.findRequiredViewAsType(source, R.id.cl_buytype, "field 'clBuytype'", ConstraintLayout.class);
    target.tvBuyunit = Utils.findRequiredViewAsType(source, R.id.tv_buyunit, "field 'tvBuyunit'", AppCompatTextView.class);
    target.tvMonthprice = Utils.findRequiredViewAsType(source, R.id.tv_monthprice, "field 'tvMonthprice'", AppCompatTextView.class);
    target.line7 = Utils.findRequiredView(source, R.id.line7, "field 'line7'");
    target.etMonthpricenum = Utils.findRequiredViewAsType(source, R.id.et_monthpricenum, "field 'etMonthpricenum'", AppCompatEditText.class);
    target.clMonthprice = Utils.findRequiredViewAsType(source, R.id.cl_monthprice, "field 'clMonthprice'", ConstraintLayout.class);
    target.tvMonthpriceunit = Utils.findRequiredViewAsType(source, R.id.tv_monthpriceunit, "field 'tvMonthpriceunit'", AppCompatTextView.class);
    target.tvCartypetext = Utils.findRequiredViewAsType(source, R.id.tv_cartypetext, "field 'tvCartypetext'", AppCompatTextView.class);
    target.line8 = Utils.findRequiredView(source, R.id.line8, "field 'line8'");
    target.tvCartype = Utils.findRequiredViewAsType(source, R.id.tv_cartype, "field 'tvCartype'", AppCompatTextView.class);
    // cl_cartypename is the last ConstraintLayout to get a click listener; clCarnumber,
    // clBuytimetext, clKm, clPrice, clBuytype and clMonthprice are bound without one.
    view = Utils.findRequiredView(source, R.id.cl_cartypename, "field 'clCartypename' and method 'onViewClicked'");
    target.clCartypename = Utils.castView(view, R.id.cl_cartypename, "field 'clCartypename'", ConstraintLayout.class);
    viewClCartypename = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.etPricenum = Utils.findRequiredViewAsType(source, R.id.et_pricenum, "field 'etPricenum'", AppCompatEditText.class);
    // ivMiandelete and ivOtherdelete are only checked as ImageView, whereas ivMain and ivOther
    // must be AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.iv_miandelete, "field 'ivMiandelete' and method 'onViewClicked'");
    target.ivMiandelete = Utils.castView(view, R.id.iv_miandelete, "field 'ivMiandelete'", ImageView.class);
    viewIvMiandelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlMian = Utils.findRequiredViewAsType(source, R.id.rl_mian, "field 'rlMian'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_otherdelete, "field 'ivOtherdelete' and method 'onViewClicked'");
    target.ivOtherdelete = Utils.castView(view, R.id.iv_otherdelete, "field 'ivOtherdelete'", ImageView.class);
    viewIvOtherdelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last lookup; after it, every activity field that unbind nulls has been assigned.
    target.rlOther = Utils.findRequiredViewAsType(source, R.id.rl_other, "field 'rlOther'", RelativeLayout.class);
  }

  /**
   * Clears the binding once. Afterwards the activity holds no view references from this binding,
   * and no bound view holds a listener that points back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    VoitureDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so the binding is marked spent even if a later step
    // throws.
    this.target = null;

    // Nulls each activity field the constructor set, so the activity no longer keeps these views
    // reachable.
    target.ivBack = null;
    target.tvTitle = null;
    target.sure = null;
    target.tvSave = null;
    target.tvPropertyType = null;
    target.tvMain = null;
    target.tvOther = null;
    target.ivMain = null;
    target.ivOther = null;
    target.etCarbrand = null;
    target.clCartype = null;
    target.tvTypetext = null;
    target.line1 = null;
    target.etCarmodel = null;
    target.clModel = null;
    target.tvNumbertext = null;
    target.tvModle = null;
    target.line2 = null;
    target.etCarnum = null;
    target.clCarnumber = null;
    target.tvTimetext = null;
    target.line3 = null;
    target.tvBuyyear = null;
    target.clBuytimetext = null;
    target.tvMonth = null;
    target.tvDay = null;
    target.clTime = null;
    target.tvKmtext = null;
    target.line4 = null;
    target.etKmnum = null;
    target.clKm = null;
    target.tvKm = null;
    target.tvPricetext = null;
    target.clPrice = null;
    target.tvPrice = null;
    target.tvBuytypetext = null;
    target.tvBuymodle = null;
    target.line6 = null;
    target.tvBuynum = null;
    target.clBuytype = null;
    target.tvBuyunit = null;
    target.tvMonthprice = null;
    target.line7 = null;
    target.etMonthpricenum = null;
    target.clMonthprice = null;
    target.tvMonthpriceunit = null;
    target.tvCartypetext = null;
    target.line8 = null;
    target.tvCartype = null;
    target.clCartypename = null;
    target.line5 = null;
    target.etPricenum = null;
    target.ivMiandelete = null;
    target.rlMian = null;
    target.ivOtherdelete = null;
    target.rlOther = null;

    // Each listener was created with the constructor's final target parameter, so it keeps the
    // activity reachable from its view. Setting the listener to null breaks that link, and the
    // view reference here is dropped right after.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewIvMain.setOnClickListener(null);
    viewIvMain = null;
    viewIvOther.setOnClickListener(null);
    viewIvOther = null;
    viewClCartype.setOnClickListener(null);
    viewClCartype = null;
    viewClModel.setOnClickListener(null);
    viewClModel = null;
    viewTvModle.setOnClickListener(null);
    viewTvModle = null;
    viewClTime.setOnClickListener(null);
    viewClTime = null;
    viewTvBuymodle.setOnClickListener(null);
    viewTvBuymodle = null;
    viewClCartypename.setOnClickListener(null);
    viewClCartypename = null;
    viewIvMiandelete.setOnClickListener(null);
    viewIvMiandelete = null;
    viewIvOtherdelete.setOnClickListener(null);
    viewIvOtherdelete = null;
  }
}
