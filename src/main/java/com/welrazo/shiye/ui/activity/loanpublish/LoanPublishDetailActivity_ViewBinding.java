/*
 * Connects LoanPublishDetailActivity to its layout. The constructor looks up each annotated view
 * in a root view by id, casts it to the field's type and stores it on the activity. The status
 * image and the save button also get click listeners that forward to the activity's onClick.
 * unbind reverses this by nulling every view field and removing both listeners, and it may run
 * only once per binding.
 */
package com.welrazo.shiye.ui.activity.loanpublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class LoanPublishDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  private LoanPublishDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the status image.
   */
  private View statusDisplayView;

  /**
   * Kept only so unbind can remove the click listener from the save button.
   */
  private View saveView;

  @UiThread
  public LoanPublishDetailActivity_ViewBinding(final LoanPublishDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, quoting the field description, when the id is missing from the layout or
    // the view has a different type.
    target.productIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'productIcon'", ImageView.class);
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'productNameTv'", TextView.class);
    target.releaseTv = Utils.findRequiredViewAsType(source, R.id.tv_release_time, "field 'releaseTv'", TextView.class);
    target.checkStatusIv = Utils.findRequiredViewAsType(source, R.id.iv_check_status, "field 'checkStatusIv'", ImageView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.tv_amount_service_loan, "field 'amountTv'", TextView.class);
    target.dateLoanTv = Utils.findRequiredViewAsType(source, R.id.service_loan_date, "field 'dateLoanTv'", TextView.class);
    target.payMethodTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'payMethodTv'", TextView.class);
    target.downDateTv = Utils.findRequiredViewAsType(source, R.id.tv_down_date, "field 'downDateTv'", TextView.class);
    target.qualifiTv = Utils.findRequiredViewAsType(source, R.id.tv_qualification, "field 'qualifiTv'", TextView.class);
    target.processTv = Utils.findRequiredViewAsType(source, R.id.tv_process_loan, "field 'processTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.tv_remark_loan, "field 'remarkTv'", TextView.class);
    target.recycleInfo = Utils.findRequiredViewAsType(source, R.id.tv_info_loan, "field 'recycleInfo'", RecyclerView.class);
    // Clickable views are looked up untyped first, so the same view can be stored in the field and
    // also given a listener. The description names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.iv_product_status_isdisplay, "field 'statusDisplayIv' and method 'onClick'");
    target.statusDisplayIv = Utils.castView(view, R.id.iv_product_status_isdisplay, "field 'statusDisplayIv'", ImageView.class);
    statusDisplayView = view;
    // The debouncing listener suppresses rapid repeated taps, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.advanceTv = Utils.findRequiredViewAsType(source, R.id.tv_advance_service, "field 'advanceTv'", TextView.class);
    target.recordIv = Utils.findRequiredViewAsType(source, R.id.iv_record_isdisplay, "field 'recordIv'", ImageView.class);
    target.commissionTv = Utils.findRequiredViewAsType(source, R.id.tv_commission_service, "field 'commissionTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.reasonRl = Utils.findRequiredViewAsType(source, R.id.li_reson, "field 'reasonRl'", LinearLayout.class);
    target.failReasonTv = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'failReasonTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'modifyTv' and method 'onClick'");
    target.modifyTv = Utils.castView(view, R.id.tv_save, "field 'modifyTv'", TextView.class);
    saveView = view;
    // Same wiring as the status image: taps on the save button reach the activity's single
    // onClick, which tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanPublishDetailActivity target = this.target;
    // A second unbind throws, since the first one sets target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later access to them from the
    // activity sees null.
    target.productIcon = null;
    target.productNameTv = null;
    target.releaseTv = null;
    target.checkStatusIv = null;
    target.amountTv = null;
    target.dateLoanTv = null;
    target.payMethodTv = null;
    target.downDateTv = null;
    target.qualifiTv = null;
    target.processTv = null;
    target.remarkTv = null;
    target.recycleInfo = null;
    target.statusDisplayIv = null;
    target.advanceTv = null;
    target.recordIv = null;
    target.commissionTv = null;
    target.titleTv = null;
    target.reasonRl = null;
    target.failReasonTv = null;
    target.modifyTv = null;
    target.ivBack = null;

    // Removing the listeners stops taps from reaching an activity whose view fields are now null.
    statusDisplayView.setOnClickListener(null);
    statusDisplayView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
