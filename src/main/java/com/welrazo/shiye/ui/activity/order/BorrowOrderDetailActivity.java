/*
 * Shows one borrow order, chosen by the orderId extra, and lets the viewer act on it. onCreate
 * only wires views; each onResume reloads the detail and the scrolling tip, so changes made on the
 * review or evaluation screens appear on return. showOrderDetail stores two values in view hints,
 * the raw phone on tvCall and a status code on tvAgree, which onClick reads later. Refuse and the
 * plain agree request both close the screen once the server answers.
 */
package com.welrazo.shiye.ui.activity.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.ApiClient2;
import com.welrazo.shiye.net.responses.order.BorrowOrderDetailObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.dialog.RefuseDialog;
import com.welrazo.shiye.ui.views.MarqueeView;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.RepayMethodUtils;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

/**
 * 借款订单详情, the borrow twin of LoanOrderDetailActivity: the other side's contact, the request, and the bottom bar the status
 * allows (accept/refuse, recheck "4", evaluate "7", view the evaluation "8").
 */
public class BorrowOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once in onCreate and used by every request and every screen started from here.
     */
    private String orderId;
    /**
     * Its hint holds the unformatted phone number that the call action dials.
     */
    private TextView tvCall;
    /**
     * Its hint holds a status code set in showOrderDetail, or an empty string, and onClick
     * dispatches on it.
     */
    private TextView tvAgree;
    private MarqueeView tvTip;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, BorrowOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_order_detail);
        orderId = getIntent().getStringExtra("orderId");
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.activity_order_detail_title);
        tvCall = findViewById(R.id.tv_call);
        tvAgree = findViewById(R.id.tv_agree);
        tvTip = findViewById(R.id.tv_tip);
        tvCall.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        findViewById(R.id.tv_refuse).setOnClickListener(this);
    }

    private void showOrderDetail(BorrowOrderDetailObj detail) {
        // A facilitator sees the order's user name and nickname; anyone else sees the service
        // phone and nickname.
        boolean isFacilitator = AccountObj.getCurrentAccount().isFacilitator();
        String phone = isFacilitator ? detail.getUserName() : detail.getService_phone();
        setText(R.id.tv_name_value, isFacilitator ? detail.getNickName() : detail.getService_nick());
        setText(R.id.tv_phone_value, StringUtils.formatPhone(phone));
        setText(R.id.tv_loan_type_value, detail.getTypeName());
        setText(R.id.tv_date_value, detail.getTime());
        setText(R.id.tv_money_value, String.format("%s%s", detail.getAmount(), getString(R.string.unit_buying_price)));
        setText(R.id.tv_duration_value, String.format("%s个月", detail.getDuration()));
        setText(R.id.tv_refund_type_value, RepayMethodUtils.getRepayMethodText(this, detail.getRepay_method()));
        setText(R.id.tv_reason_value, detail.getRequest_reason());
        // Empty or null parts become "" and trim drops outer spaces only, so province "A", no city
        // and district "C" shows "A  C" with two spaces.
        setText(R.id.tv_address_value, String.format("%s %s %s", StringUtils.isEmpty(detail.getProvince()) ? "" : detail.getProvince(),
                StringUtils.isEmpty(detail.getCity()) ? "" : detail.getCity(), StringUtils.isEmpty(detail.getDistrict()) ? "" : detail.getDistrict()).trim());
        setText(R.id.tv_bank_value, getString(detail.getDataSatus(detail.getIsbank())));
        setText(R.id.tv_wages_value, getString(detail.getDataSatus(detail.getIssalary())));
        tvCall.setHint(phone);
        tvCall.setVisibility(detail.isCall() ? View.VISIBLE : View.GONE);

        View fail = findViewById(R.id.cl_fail);
        // Hidden first because the detail reloads on every resume, so a failure panel from an
        // earlier load does not linger.
        fail.setVisibility(View.GONE);
        if (2 == detail.getOrderStatus() || 3 == detail.getOrderStatus()) {
            fail.setVisibility(View.VISIBLE);
            setText(R.id.tv_fail_content, detail.getDemo());
        }
        // Status 6 shows the audit reason only to non-facilitators; statuses 2 and 3 show the demo
        // text to everyone.
        if (!isFacilitator && 6 == detail.getOrderStatus()) {
            fail.setVisibility(View.VISIBLE);
            setText(R.id.tv_fail_content, detail.getAuditreason());
        }

        findViewById(R.id.cl_bottom).setVisibility(detail.isUndo() ? View.VISIBLE : View.GONE);
        // Reset on every load; an empty hint sends a tv_agree tap to the plain request in onClick.
        tvAgree.setHint("");
        // Review or evaluation overrides isUndo: the bar is shown with only tv_agree, in red.
        if (detail.isReview() || detail.isEvaluation()) {
            findViewById(R.id.cl_bottom).setVisibility(View.VISIBLE);
            findViewById(R.id.v_agree).setVisibility(View.GONE);
            findViewById(R.id.tv_refuse).setVisibility(View.GONE);
            tvAgree.setTextColor(Color.parseColor("#ff0000"));
            // Status 6 is stored as "4" so that recheck-again opens OrderReviewActivity just like
            // status 4; for example status 6 gives hint "4" and text recheck_again, and a tap
            // starts the review.
            tvAgree.setHint(String.valueOf(detail.getOrderStatus() == 6 ? 4 : detail.getOrderStatus()));
            if (detail.getOrderStatus() == 4) {
                tvAgree.setText(R.string.order_loan_account_recheck);
            } else if (detail.getOrderStatus() == 6) {
                tvAgree.setText(R.string.recheck_again);
            } else if (detail.getOrderStatus() == 7) {
                tvAgree.setText(R.string.order_evaluate);
            } else {
                tvAgree.setText(R.string.order_look_valuate);
            }
        }
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    private void loadOrderDetail() {
        // doFinally below dismisses the loading view after success, failure and error alike.
        showLoading(null);
        addDisposable(netClient.getBorrowOrderDetail(orderId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> dismissLoading())
                .subscribe(response -> {
                    if (response.success()) {
                        // Null data leaves the previous fields in place and shows no message.
                        if (response.getData() != null) {
                            showOrderDetail(response.getData());
                        }
                    } else {
                        // A non-success response only shows its message; the screen stays open
                        // with whatever it showed before.
                        ToastUtils.show4(this, response.getMessage());
                    }
                }, error -> {
                    ErrorHandler.handle(error);
                    // A transport error, unlike a failure response, closes the screen.
                    finish();
                }));
    }

    /**
     * The CALL_PHONE permission is requested through RxPermissions right before the call intent
     * fires.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_refuse:
                // The refusal text typed in the dialog is sent with the order id; the screen
                // closes and shows the server's message whether or not the response reports
                // success.
                RefuseDialog.create(this, input -> {
                    showLoading(null);
                    addDisposable(ApiClient2.getInstance()
                            .updateProfile("1", input, orderId)
                            .compose(RxSchedulers.ioToMain())
                            .doFinally(() -> dismissLoading())
                            .subscribe(response -> {
                                finish();
                                ToastUtils.show4(this, response.getMessage());
                            }, error -> ErrorHandler.handle(error)));
                }).show();
                break;
            case R.id.tv_call:
                // Denial is filtered out, so refusing the permission does nothing and shows
                // nothing.
                new RxPermissions(this)
                        .request(Manifest.permission.CALL_PHONE)
                        .filter(granted -> granted)
                        .subscribe(granted -> startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvCall.getHint()))),
                                error -> ErrorHandler.handle(error));
                break;
            case R.id.tv_agree:
                if ("4".equals(tvAgree.getHint())) {
                    OrderReviewActivity.start(this, orderId);
                } else if ("7".equals(tvAgree.getHint())) {
                    // The last argument is false for hint "7", shown as evaluate, and true for
                    // "8", shown as view evaluation.
                    OrderEvaluateActivity.start(this, orderId, 1, false);
                } else if ("8".equals(tvAgree.getHint())) {
                    OrderEvaluateActivity.start(this, orderId, 1, true);
                } else {
                    // Reached with an empty hint or any code other than "4", "7" and "8"; the
                    // screen closes once the server answers.
                    showLoading(null);
                    addDisposable(ApiClient2.getInstance()
                            .removeFavorite("1", orderId)
                            .compose(RxSchedulers.ioToMain())
                            .doFinally(() -> dismissLoading())
                            .subscribe(response -> {
                                finish();
                                ToastUtils.show4(this, response.getMessage());
                            }, error -> ErrorHandler.handle(error)));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so returning from review or evaluation shows the new status.
        loadOrderDetail();
        // The tip text is fetched again on every resume; a non-success response leaves the current
        // text.
        addDisposable(netClient.getBorrowHeadedText("3")
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    if (response.success()) {
                        tvTip.setContent(response.getData().getTitle());
                    }
                }, error -> ErrorHandler.handle(error)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        tvTip.stopScroll();
    }
}
