/*
 * Shows one transaction order's details and lets the user start paying it. start() puts the order
 * into a Bundle, and onCreate() reads it back under the same key and fills every row through
 * bindOrderDetail(). The "to pay" button opens PayTypeDialog, and the chosen type selects a
 * RechargePayUtils call. When a successful PayResultEvent arrives, loadOrderDetail() fetches the
 * order again by its id, replaces the order field with the result, and binds the views again.
 */
package com.welrazo.shiye.ui.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.ApiClientHolder;
import com.welrazo.shiye.net.responses.order.transaction.OrderObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.dialog.PayTypeDialog;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.ui.support.event.PayResultEvent;
import com.welrazo.shiye.utils.ActivityNavigator;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.RechargePayUtils;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * -- 账单流水详情
 */

public class TransactionOrderDetailActivity extends BaseActivity implements SupportContract {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;
    @BindView(R.id.tv_amount_title)
    AppCompatTextView tvAmountTitle;
    @BindView(R.id.tv_amount)
    AppCompatTextView tvAmount;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_name_content)
    AppCompatTextView tvNameContent;
    @BindView(R.id.cl_name)
    ConstraintLayout clName;
    @BindView(R.id.tv_order)
    AppCompatTextView tvOrder;
    @BindView(R.id.tv_order_time)
    AppCompatTextView tvOrderTime;
    @BindView(R.id.cl_order)
    ConstraintLayout clOrder;
    @BindView(R.id.tv_pay)
    AppCompatTextView tvPay;
    @BindView(R.id.tv_pay_time)
    AppCompatTextView tvPayTime;
    @BindView(R.id.cl_pay)
    ConstraintLayout clPay;
    @BindView(R.id.tv_serial)
    AppCompatTextView tvSerial;
    @BindView(R.id.tv_serial_num)
    AppCompatTextView tvSerialNum;
    @BindView(R.id.cl_serial)
    ConstraintLayout clSerial;
    @BindView(R.id.tv_order_num)
    AppCompatTextView tvOrderNum;
    @BindView(R.id.tv_order_num_content)
    AppCompatTextView tvOrderNumContent;
    @BindView(R.id.cl_order_num)
    ConstraintLayout clOrderNum;
    @BindView(R.id.tv_pay_type)
    AppCompatTextView tvPayType;
    @BindView(R.id.tv_pay_type_content)
    AppCompatTextView tvPayTypeContent;
    @BindView(R.id.cl_pay_type)
    ConstraintLayout clPayType;
    @BindView(R.id.tv_pay_state)
    AppCompatTextView tvPayState;
    @BindView(R.id.tv_pay_state_content)
    AppCompatTextView tvPayStateContent;
    @BindView(R.id.cl_pay_state)
    ConstraintLayout clPayState;
    @BindView(R.id.tv_to_pay)
    TextView tvToPay;

    /**
     * The order on screen. onCreate() sets it from the intent extras, and a successful reload
     * replaces it. Lambdas read this field when they run, so they always see the latest copy.
     */
    private OrderObj order;


    /**
     * The key is the simple name of OrderObj. onCreate() must read the Parcelable with this same
     * key, or the order will not be found.
     */
    public static void start(Context context, OrderObj obj) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(OrderObj.class.getSimpleName(), obj);
        ActivityNavigator.startActivityWithExtras(context, TransactionOrderDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_order_detail);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.activity_order_detail_title);

        // If there are no extras, order is never assigned before bindOrderDetail() runs.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            order = extras.getParcelable(OrderObj.class.getSimpleName());
        }

        // Views are filled from the order passed in, and no network call is made here; the server
        // is queried only after a payment result.
        bindOrderDetail();
    }

    /**
     * Shows a loading indicator, asks the API for this order by its id, and keeps the subscription
     * through addDisposable.
     */
    private void loadOrderDetail() {
        showLoading(null);
        // doFinally hides the indicator once the request ends, whether it succeeds or fails.
        addDisposable(ApiClientHolder
                .getInstance()
                .getApiService()
                .getOrderDetail(order.getOrder_id())
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::dismissLoading)
                .subscribe(response -> {
                    // Only a successful response replaces the order. If the server reports a
                    // failure, its message is shown as a toast and the old order stays on screen.
                    if (response.success()) {
                        order = response.getData();
                        bindOrderDetail();
                    } else {
                        ToastUtils.show4(getContext(), response.getMessage());
                    }
                }, e -> ErrorHandler.handle(e)));
    }

    /**
     * Writes every field of the order into its row. Calling it again overwrites all texts and
     * visibilities, and setOnClickListener replaces the previous listener, so a rebind does not
     * stack handlers.
     */
    private void bindOrderDetail() {
        tvAmountTitle.setText(order.getFundText());
        tvAmount.setText(order.getMoney());

        tvNameContent.setText(order.getGoods_info());

        tvOrderTime.setText(order.getCreate_time());

        tvPayTime.setText(order.getPay_time());

        tvSerialNum.setText(order.getTransaction_id());

        tvOrderNumContent.setText(order.getOrder_id());

        tvPayTypeContent.setText(order.getMethod());

        // One boolean, getPayStatus(), controls both the pay time row and the serial number row.
        clPay.setVisibility(order.getPayStatus() ? View.VISIBLE : View.GONE);
        clSerial.setVisibility(order.getPayStatus() ? View.VISIBLE : View.GONE);

        // getStatus() returns a string resource id, so setText shows that resource's text.
        tvPayStateContent.setText(order.getStatus());

        // The button is hidden only when the status id equals R.string.order_payed. Any other
        // status, including an unknown one, leaves it visible.
        tvToPay.setVisibility(order.getStatus() == R.string.order_payed ? View.GONE : View.VISIBLE);
        tvToPay.setOnClickListener(v -> PayTypeDialog.createForOrder(this, order, obj -> {
            // The chosen type is a string turned into an int. Types 1 and 2 both pass the order
            // id, type 3 also passes getPay_money(), and any other value does nothing.
            switch (StringUtils.toInt(obj.getType())) {
                case 1:
                case 2:
                    RechargePayUtils.startRecharge(this, obj, order.getOrder_id());
                    break;
                case 3:
                    RechargePayUtils.startRechargeToAccount(this, obj, order.getOrder_id(), order.getPay_money());
                    break;
                default:
                    break;
            }
        }).show());
    }

    /**
     * Runs on the main thread. A failed payment result is ignored, so the screen keeps its current
     * data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent event) {
        if (event.isSuccess()) {
            loadOrderDetail();
        }
    }

}
