/*
 * Connects OrderReviewActivity's annotated fields to the views of its layout. Clicks on the
 * product row and on the submit view both go to onViewClicked, which tells them apart by view id.
 * The constructor does all lookups and listener wiring once. unbind clears every bound field and
 * both click listeners and may be called only once.
 */
package com.welrazo.shiye.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.views.MarqueeView;

public class OrderReviewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * cleared.
   */
  private OrderReviewActivity target;

  /**
   * The product row and submit views are also kept here so that unbind can detach their listeners.
   */
  private View productView;

  private View submitView;

  @UiThread
  public OrderReviewActivity_ViewBinding(final OrderReviewActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type raises an exception during
    // binding instead of leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", AppCompatEditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    // The same view is stored as the typed field, as the listener holder for unbind, and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.cl_product, "field 'clProduct' and method 'onViewClicked'");
    target.clProduct = Utils.castView(view, R.id.cl_product, "field 'clProduct'", ConstraintLayout.class);
    productView = view;
    // The debouncing listener limits a rapid repeat click to one call of onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.glReview = Utils.findRequiredViewAsType(source, R.id.gl_review, "field 'glReview'", GridLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUnitReward = Utils.findRequiredViewAsType(source, R.id.tv_unit_reward, "field 'tvUnitReward'", AppCompatTextView.class);
    target.tvRepayTime = Utils.findRequiredViewAsType(source, R.id.tv_repay_time, "field 'tvRepayTime'", TextView.class);
    // The tip is bound with its custom marquee type, so the layout must use that class for this
    // id.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", MarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etNum = null;
    target.tvName = null;
    target.tvProduct = null;
    target.clProduct = null;
    target.tvReward = null;
    target.glReview = null;
    target.tvSubmit = null;
    target.tvUnitReward = null;
    target.tvRepayTime = null;
    target.tvTip = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    productView.setOnClickListener(null);
    productView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
