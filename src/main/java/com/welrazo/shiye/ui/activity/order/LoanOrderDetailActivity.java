/*
 * Shows the details of one loan order and the actions that fit its status. The order id and
 * product id come in through the start intent. Each onResume fetches the order and a scrolling tip
 * text. showOrderDetail fills the labels and chooses which rows and bottom buttons appear, from
 * the account type, the order status and the order's flags. It also writes a marker into the agree
 * button's hint and the dial number into the call button's hint, and onViewClicked reads these
 * back to pick the action.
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
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.ApiClient2;
import com.welrazo.shiye.net.responses.order.OrderDetailOb;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.dialog.RefuseDialog;
import com.welrazo.shiye.ui.views.MarqueeView;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.RepayMethodUtils;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

/**
 * 订单详情
 * 根据订单状态进行不同的显示
 */

public class LoanOrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;
    @BindView(R.id.tv_name_value)
    TextView tvNameValue;
    @BindView(R.id.tv_phone_value)
    TextView tvPhoneValue;
    @BindView(R.id.tv_company_value)
    TextView tvCompanyValue;
    @BindView(R.id.tv_loan_type_value)
    TextView tvLoanTypeValue;
    @BindView(R.id.tv_date_value)
    TextView tvDateValue;
    @BindView(R.id.tv_money_value)
    TextView tvMoneyValue;
    @BindView(R.id.tv_duration_value)
    TextView tvDurationValue;
    @BindView(R.id.tv_refund_type_value)
    TextView tvRefundTypeValue;
    @BindView(R.id.tv_reason_value)
    TextView tvReasonValue;
    @BindView(R.id.cl_loan_time)
    ConstraintLayout clLoanTime;
    @BindView(R.id.tv_tip)
    MarqueeView tvTip;
    @BindView(R.id.tv_call)
    AppCompatTextView tvCall;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.cl_company)
    ConstraintLayout clCompany;
    @BindView(R.id.tv_fail_content)
    AppCompatTextView tvFailContent;
    @BindView(R.id.cl_fail)
    ConstraintLayout clFail;
    @BindView(R.id.tv_loan_time_value)
    TextView tvLoanTimeValue;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;
    @BindView(R.id.v_agree)
    View vAgree;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;

    /**
     * Read from the start intent; orderId keys every request here, while productId is only passed
     * on to the review screen.
     */
    private String orderId;
    private String productId;

    /**
     * The extras go under the keys "orderId" and "pid", the same keys onCreate reads; renaming one
     * side alone leaves the field null.
     */
    public static void start(Context context, String orderId, String productId) {
        Intent intent = new Intent(context, LoanOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("pid", productId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks up every
        // annotated id in this layout.
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);

        orderId = getIntent().getStringExtra("orderId");
        productId = getIntent().getStringExtra("pid");
        // No data is loaded here; onResume does it, so coming back from the review or evaluation
        // screens shows fresh data.
        tvTitle.setText(R.string.activity_order_detail_title);

    }


    private void showOrderDetail(OrderDetailOb detailOb) {
        // The duration gets a months suffix, so a duration of 12 shows as "12个月".
        tvDurationValue.setText(String.format("%s个月", detailOb.getDuration()));
        tvLoanTypeValue.setText(detailOb.getTypeName());
        tvMoneyValue.setText(String.format("%s%s", detailOb.getAmount(), getString(R.string.unit_buying_price)));
        tvDateValue.setText(detailOb.getTime());
        tvReasonValue.setText(detailOb.getRequest_reason());
        // The repay method arrives as a string, is turned into an int by StringUtils.toInt, then
        // mapped to its display text.
        tvRefundTypeValue.setText(RepayMethodUtils.getRepayMethodText(this, StringUtils.toInt(detailOb.getRepay_method())));
        tvLoanTimeValue.setText(detailOb.getRecordNum());
        // Only an exact empty string hides the row; a null record number makes equals false, so
        // the row stays visible.
        if ("".equals(detailOb.getRecordNum())) {
            clLoanTime.setVisibility(View.GONE);
        } else {
            clLoanTime.setVisibility(View.VISIBLE);
        }

        // A facilitator account sees the borrower's nick and phone with the company row hidden;
        // other accounts see nickName, userName as phone, and company. In both cases tvCall's hint
        // keeps the unformatted number that the call action dials later, while the label shows the
        // formatted one.
        if (AccountObj.getCurrentAccount().isFacilitator()) {
            //居间人
            tvName.setText(R.string.user_name);
            tvCall.setHint(detailOb.getUser_phone());
            tvNameValue.setText(detailOb.getUser_nick());
            tvPhoneValue.setText(StringUtils.formatPhone(detailOb.getUser_phone()));
            clCompany.setVisibility(View.GONE);
        } else {
            tvNameValue.setText(detailOb.getNickName());
            tvPhoneValue.setText(StringUtils.formatPhone(detailOb.getUserName()));
            tvCompanyValue.setText(detailOb.getCompany());
            tvCall.setHint(detailOb.getUserName());
        }

        if (detailOb.isCall()) {
            tvCall.setVisibility(View.VISIBLE);
        } else {
            tvCall.setVisibility(View.GONE);
        }

        // Statuses 2 and 3 open the failure box with the demo text for every account type; apart
        // from status 5 below, nothing in this method hides the box again.
        if (2 == detailOb.getOrderStatus() || 3 == detailOb.getOrderStatus()) {
            clFail.setVisibility(View.VISIBLE);
            tvFailContent.setText(detailOb.getDemo());
        }

        // For non-facilitator accounts, status 6 fills the failure box with the audit reason
        // instead.
        if(!AccountObj.getCurrentAccount().isFacilitator()){
            if(6 == detailOb.getOrderStatus()){
                clFail.setVisibility(View.VISIBLE);
                tvFailContent.setText(detailOb.getAuditreason());
            }
        }

        if(!AccountObj.getCurrentAccount().isFacilitator()){
            if(5 == detailOb.getOrderStatus()){
                clFail.setVisibility(View.GONE);
            }
        }

        // isUndo sets the starting visibility of the bottom bar; the review and evaluation blocks
        // below can only force it visible. The evaluation block runs last, so when both flags are
        // set its hint wins for statuses 7 and 8.
        clBottom.setVisibility(detailOb.isUndo() ? View.VISIBLE : View.GONE);

        if (detailOb.isReview()) {
            clBottom.setVisibility(View.VISIBLE);
            vAgree.setVisibility(View.GONE);
            tvRefuse.setVisibility(View.GONE);
            // The hint is a marker read by onViewClicked, not a prompt. Example: isReview with
            // status 6 gives hint "4" and the recheck_again text, so a tap opens
            // LoanOrderReviewActivity. Any other status still gets hint "4" but keeps whatever
            // text the button already had.
            tvAgree.setHint("4");
            tvAgree.setTextColor(Color.parseColor("#ff0000"));
            if (detailOb.getOrderStatus() == 4) {
                tvAgree.setText(R.string.order_loan_account_recheck);
            }
            if (detailOb.getOrderStatus() == 6) {
                tvAgree.setText(R.string.recheck_again);
            }
        }

        // Only statuses 7 and 8 set a hint here; for any other status the hint keeps its earlier
        // value, so a tap falls to the last branch of onViewClicked unless the review block set
        // "4".
        if (detailOb.isEvaluation()) {
            clBottom.setVisibility(View.VISIBLE);
            vAgree.setVisibility(View.GONE);
            tvRefuse.setVisibility(View.GONE);
            if (detailOb.getOrderStatus() == 7) {
                tvAgree.setText(R.string.order_evaluate);
                tvAgree.setHint("7");
            }
            if (detailOb.getOrderStatus() == 8) {
                tvAgree.setHint("8");
                tvAgree.setText(R.string.order_look_valuate);
            }
        }
    }

    private void loadOrderDetail() {
        showLoading(null);
        ErrorHandler.log("LoanOrderDetailActivity", orderId);
        // ioToMain runs the request off the main thread and delivers the result on it; doFinally
        // dismisses the loading view after both success and error.
        addDisposable(netClient.getOrderDetail(orderId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> dismissLoading())
                .subscribe(response -> {
                    if (response.success()) {
                        // A successful response with null data leaves the screen as it was.
                        if (response.getData() != null) {
                            showOrderDetail(response.getData());
                        }
                    } else {
                        // A failed response only shows its message and keeps the screen open,
                        // whereas a thrown error closes it.
                        ToastUtils.show4(this, response.getMessage());
                    }
                }, error -> {
                    ErrorHandler.handle(error);
                    finish();
                }));
    }

    @SuppressLint("MissingPermission")
    @OnClick({R.id.tv_refuse, R.id.tv_call, R.id.tv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refuse:
                // The dialog passes its input to updateProfile with "2" and the order id. The
                // screen finishes once any response arrives, whatever its success flag, and then
                // shows the response message.
                RefuseDialog.create(this, input -> {
                    showLoading(null);
                    addDisposable(ApiClient2.getInstance()
                            .updateProfile("2", input, orderId)
                            .compose(RxSchedulers.ioToMain())
                            .doFinally(() -> dismissLoading())
                            .subscribe(response -> {
                                finish();
                                ToastUtils.show4(this, response.getMessage());
                            }, error -> ErrorHandler.handle(error)));
                }).show();
                break;
            case R.id.tv_call:
                // A denied permission is filtered out, so nothing happens; a granted one dials
                // "tel:" plus the number that showOrderDetail stored in tvCall's hint.
                new RxPermissions(this)
                        .request(Manifest.permission.CALL_PHONE)
                        .filter(granted -> granted)
                        .subscribe(granted -> {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvCall.getHint()));
                            startActivity(intent);
                        }, error -> ErrorHandler.handle(error));
                break;
            case R.id.tv_agree:
                // Dispatch depends on the hint marker set in showOrderDetail: "4" opens review,
                // "7" opens the evaluation form, and "8" opens it in view mode (last argument
                // true).
                if ("4".equals(tvAgree.getHint())) {
                    //复审
                    LoanOrderReviewActivity.start(this, orderId, productId);
                } else if ("7".equals(tvAgree.getHint())) {
                    //评价
                    OrderEvaluateActivity.start(this, orderId, 2, false);
                } else if ("8".equals(tvAgree.getHint())) {
                    //查看评价
                    OrderEvaluateActivity.start(this, orderId, 2, true);
                } else {
                    // Any other marker, including the layout's own hint, calls removeFavorite with
                    // "2" and the order id, then finishes on any response as the refuse path does.
                    showLoading(null);
                    addDisposable(ApiClient2.getInstance()
                            .removeFavorite("2", orderId)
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
        // Both requests run on every resume, the first one right after onCreate, so the order
        // detail and the tip are refreshed each time the screen returns.
        loadOrderDetail();
        loadTipText();
    }

    public void loadTipText() {
        // Fetches the tip for key "3" with no loading view; on success its title becomes the
        // marquee's content.
        addDisposable(netClient.getBorrowHeadedText("3")
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    if (response.success()) {
                        tvTip.setContent(response.getData().getTitle());
                    } else {
                        ToastUtils.show4(getContext(), response.getMessage());
                    }
                }, error -> ErrorHandler.handle(error)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Scrolling stops while the screen is paused.
        tvTip.stopScroll();
    }
}
