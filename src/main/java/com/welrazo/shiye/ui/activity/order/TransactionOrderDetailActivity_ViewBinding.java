/*
 * Connects each view field of TransactionOrderDetailActivity to its view in the inflated layout,
 * then releases those references. The constructor looks up every field's id in the source view and
 * checks its type before storing it in the activity. unbind() must be called at most once: it
 * clears the stored target first and then sets each view field back to null.
 */
package com.welrazo.shiye.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class TransactionOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled in. unbind() sets it to null, and that null is
   * what marks the bindings as cleared.
   */
  private TransactionOrderDetailActivity target;

  /**
   * Must run on the UI thread after the layout is inflated. Each lookup is required, so if an id
   * is missing from the layout or has the wrong type, construction fails with an error that names
   * the field in the quoted string.
   */
  @UiThread
  public TransactionOrderDetailActivity_ViewBinding(TransactionOrderDetailActivity target,
                                                    View source) {
    this.target = target;

    // Each assignment writes straight into the activity's package-private field, which is why the
    // fields there cannot be private.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", AppCompatImageView.class);
    target.tvAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_amount_title, "field 'tvAmountTitle'", AppCompatTextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
    // viewLine is declared as a plain View, so it is looked up without a type check.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvNameContent = Utils.findRequiredViewAsType(source, R.id.tv_name_content, "field 'tvNameContent'", AppCompatTextView.class);
    target.clName = Utils.findRequiredViewAsType(source, R.id.cl_name, "field 'clName'", ConstraintLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", AppCompatTextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", AppCompatTextView.class);
    target.clOrder = Utils.findRequiredViewAsType(source, R.id.cl_order, "field 'clOrder'", ConstraintLayout.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", AppCompatTextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", AppCompatTextView.class);
    target.clPay = Utils.findRequiredViewAsType(source, R.id.cl_pay, "field 'clPay'", ConstraintLayout.class);
    target.tvSerial = Utils.findRequiredViewAsType(source, R.id.tv_serial, "field 'tvSerial'", AppCompatTextView.class);
    target.tvSerialNum = Utils.findRequiredViewAsType(source, R.id.tv_serial_num, "field 'tvSerialNum'", AppCompatTextView.class);
    target.clSerial = Utils.findRequiredViewAsType(source, R.id.cl_serial, "field 'clSerial'", ConstraintLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", AppCompatTextView.class);
    target.tvOrderNumContent = Utils.findRequiredViewAsType(source, R.id.tv_order_num_content, "field 'tvOrderNumContent'", AppCompatTextView.class);
    target.clOrderNum = Utils.findRequiredViewAsType(source, R.id.cl_order_num, "field 'clOrderNum'", ConstraintLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", AppCompatTextView.class);
    target.tvPayTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_content, "field 'tvPayTypeContent'", AppCompatTextView.class);
    target.clPayType = Utils.findRequiredViewAsType(source, R.id.cl_pay_type, "field 'clPayType'", ConstraintLayout.class);
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tvPayState'", AppCompatTextView.class);
    target.tvPayStateContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_state_content, "field 'tvPayStateContent'", AppCompatTextView.class);
    target.clPayState = Utils.findRequiredViewAsType(source, R.id.cl_pay_state, "field 'clPayState'", ConstraintLayout.class);
    target.tvToPay = Utils.findRequiredViewAsType(source, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionOrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing it again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that the binding stops holding the activity
    // even while the fields are being reset.
    this.target = null;

    // Every field set in the constructor is set back to null here. A field added to one list must
    // be added to the other too, or its view stays referenced.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMenu = null;
    target.tvAmountTitle = null;
    target.tvAmount = null;
    target.viewLine = null;
    target.tvName = null;
    target.tvNameContent = null;
    target.clName = null;
    target.tvOrder = null;
    target.tvOrderTime = null;
    target.clOrder = null;
    target.tvPay = null;
    target.tvPayTime = null;
    target.clPay = null;
    target.tvSerial = null;
    target.tvSerialNum = null;
    target.clSerial = null;
    target.tvOrderNum = null;
    target.tvOrderNumContent = null;
    target.clOrderNum = null;
    target.tvPayType = null;
    target.tvPayTypeContent = null;
    target.clPayType = null;
    target.tvPayState = null;
    target.tvPayStateContent = null;
    target.clPayState = null;
    target.tvToPay = null;
  }
}
