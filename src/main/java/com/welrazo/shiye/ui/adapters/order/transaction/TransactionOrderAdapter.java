/*
 * Binds each transaction order row from an OrderObj: title, time, order id, method, status text
 * and status color. The pay button shows only when the status is not the paid resource. Tapping it
 * opens a PayTypeDialog, and the pay type chosen there decides which RechargePayUtils call starts
 * payment for that order. The look-over button opens the detail screen for the same OrderObj.
 */
package com.welrazo.shiye.ui.adapters.order.transaction;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.responses.order.transaction.OrderObj;
import com.welrazo.shiye.ui.activity.order.TransactionOrderDetailActivity;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseEmptyAdapter;
import com.welrazo.shiye.ui.dialog.PayTypeDialog;
import com.welrazo.shiye.utils.RechargePayUtils;
import com.welrazo.shiye.utils.StringUtils;

public class TransactionOrderAdapter extends BaseEmptyAdapter {

    /**
     * Screen that gives the base adapter its context and is passed to the pay dialog and the
     * recharge helpers.
     */
    private BaseView host;

    public TransactionOrderAdapter(BaseView host) {
        super(host.getContext());
        this.host = host;
    }

    @Override
    protected void bindItemView(int position, View convertView) {
        AppCompatTextView title = ViewHolders.findView(convertView, R.id.tv_title);
        AppCompatTextView method = ViewHolders.findView(convertView, R.id.tv_method);
        AppCompatTextView time = ViewHolders.findView(convertView, R.id.tv_time);
        final AppCompatTextView state = ViewHolders.findView(convertView, R.id.tv_state);
        AppCompatTextView no = ViewHolders.findView(convertView, R.id.tv_no);
        TextView lookOver = ViewHolders.findView(convertView, R.id.tv_look_over);
        TextView pay = ViewHolders.findView(convertView, R.id.tv_pay);
        final OrderObj obj = (OrderObj) getItem(position);
        title.setText(obj.getGoods_info());
        time.setText(obj.getCreate_time());
        no.setText(obj.getOrder_id());
        method.setText(obj.getMethod());
        state.setText(obj.getStatus());
        state.setTextColor(obj.getStatusColor());
        // getStatus returns a string resource id, so a paid order is found by comparing it with
        // R.string.order_payed, and such rows hide the pay button.
        if (obj.getStatus() == R.string.order_payed) {
            pay.setVisibility(View.GONE);
        } else {
            pay.setVisibility(View.VISIBLE);
            pay.setOnClickListener(v -> PayTypeDialog.createForOrder(host, obj, payType -> {
                // The type string is parsed to an int. Types 1 and 2 start a recharge with only
                // the order id, type 3 also passes the order's pay money, and any other value does
                // nothing.
                switch (StringUtils.toInt(payType.getType())) {
                    case 1:
                    case 2:
                        RechargePayUtils.startRecharge(host, payType, obj.getOrder_id());
                        break;
                    case 3:
                        RechargePayUtils.startRechargeToAccount(host, payType, obj.getOrder_id(), obj.getPay_money());
                        break;
                }
            }).show());
        }
        // Set again on every bind, so a recycled row opens the detail of the order it now shows.
        lookOver.setOnClickListener(v -> TransactionOrderDetailActivity.start(getContext2(), obj));
    }

    @Override
    protected int getLayoutForType(int position) {
        return R.layout.adapter_order_transaction;
    }
}
