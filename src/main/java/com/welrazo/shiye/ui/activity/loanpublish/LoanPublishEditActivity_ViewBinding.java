/*
 * Wires the activity's annotated fields to views in the inflated layout and routes clicks on eight
 * views to its onClick, then undoes all of it in unbind. The constructor looks each view up by id
 * and fails with the quoted field description if a view is missing or has the wrong type. It keeps
 * the eight clickable views so that unbind can detach their listeners.
 */
package com.welrazo.shiye.ui.activity.loanpublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class LoanPublishEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where it also guards against a second unbind.
   */
  private LoanPublishEditActivity target;

  /**
   * Clickable views are held so that unbind can remove their listeners.
   */
  private View backView;

  private View amountView;

  private View durationView;

  private View payMethodView;

  private View advanceView;

  private View statusView;

  private View recordView;

  private View submitView;

  @UiThread
  public LoanPublishEditActivity_ViewBinding(final LoanPublishEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is absent or the view is
    // not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    // Views that also take clicks are fetched untyped first, so the same view instance is both
    // cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one; every
    // listener forwards to target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.productNameEt = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'productNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_loan_amount_service, "field 'amountTv' and method 'onClick'");
    target.amountTv = Utils.castView(view, R.id.tv_loan_amount_service, "field 'amountTv'", TextView.class);
    amountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loan_duration_service, "field 'durationTv' and method 'onClick'");
    target.durationTv = Utils.castView(view, R.id.tv_loan_duration_service, "field 'durationTv'", TextView.class);
    durationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.interestEt = Utils.findRequiredViewAsType(source, R.id.et_interest_loan_service, "field 'interestEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_payment_method_service, "field 'payMethodTv' and method 'onClick'");
    target.payMethodTv = Utils.castView(view, R.id.tv_payment_method_service, "field 'payMethodTv'", TextView.class);
    payMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as an EditText to match the field's declared type, even though the id reads like a
    // text label.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_loan_service, "field 'timeTv'", EditText.class);
    target.qualifiEt = Utils.findRequiredViewAsType(source, R.id.et_qualification_activity_service_publish, "field 'qualifiEt'", EditText.class);
    target.processEt = Utils.findRequiredViewAsType(source, R.id.et_process_activity_service_publish, "field 'processEt'", EditText.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.et_remark_activity_service_publish, "field 'remarkEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_data_loan_service, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_advance_service, "field 'advanceTv' and method 'onClick'");
    target.advanceTv = Utils.castView(view, R.id.tv_advance_service, "field 'advanceTv'", TextView.class);
    advanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commissionEt = Utils.findRequiredViewAsType(source, R.id.et_service_commission, "field 'commissionEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_service_loan, "field 'submitTv' and method 'onClick'");
    target.submitTv = Utils.castView(view, R.id.tv_submit_service_loan, "field 'submitTv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_status_isdiplay, "field 'statusIv' and method 'onClick'");
    target.statusIv = Utils.castView(view, R.id.iv_status_isdiplay, "field 'statusIv'", ImageView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_loan_record_isdisplay, "field 'recordIv' and method 'onClick'");
    target.recordIv = Utils.castView(view, R.id.iv_loan_record_isdisplay, "field 'recordIv'", ImageView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The scroll container is looked up but gets no listener, so unbind only nulls it.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'scrollview'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanPublishEditActivity target = this.target;
    // A second unbind throws here because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbind.
    target.titleTv = null;
    target.backIv = null;
    target.productNameEt = null;
    target.amountTv = null;
    target.durationTv = null;
    target.interestEt = null;
    target.payMethodTv = null;
    target.timeTv = null;
    target.qualifiEt = null;
    target.processEt = null;
    target.remarkEt = null;
    target.recyclerView = null;
    target.advanceTv = null;
    target.commissionEt = null;
    target.submitTv = null;
    target.statusIv = null;
    target.recordIv = null;
    target.scrollview = null;

    // Each listener captures target, so removing it, along with the stored view, stops the views
    // from keeping the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    amountView.setOnClickListener(null);
    amountView = null;
    durationView.setOnClickListener(null);
    durationView = null;
    payMethodView.setOnClickListener(null);
    payMethodView = null;
    advanceView.setOnClickListener(null);
    advanceView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
