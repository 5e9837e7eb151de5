/*
 * Shows one business record in one of three modes chosen by the launch intent's "type" extra:
 * read-only view, new entry, or edit and resubmit. onCreate reads the extras. The view and
 * resubmit paths then fetch the record by id and fill the form through loadDetail. The pickers set
 * the visible text and the paymentType and policyType codes, which the submit button checks and
 * sends. On success a SuccessDialog calls back into onClick, which either opens the list screen or
 * returns result code 2 to the caller.
 */
package com.welrazo.shiye.ui.activity.business;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.business.BusinessDetailObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.dialog.ListDialog;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import java.util.Arrays;
import java.util.Calendar;

/**
 * type=1查看
 * type=2新增
 * type=3可编辑重提
 */
public class BusinessAddActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_insurance_company)
    AppCompatEditText etInsuranceCompany;
    @BindView(R.id.et_payment)
    AppCompatEditText etPayment;
    @BindView(R.id.tv_payment_time)
    AppCompatTextView tvPaymentTime;
    @BindView(R.id.ctl_payment_time)
    ConstraintLayout ctlPaymentTime;
    @BindView(R.id.tv_buy_year)
    AppCompatTextView tvBuyYear;
    @BindView(R.id.tv_buy_month)
    AppCompatTextView tvBuyMonth;
    @BindView(R.id.tv_buy_day)
    AppCompatTextView tvBuyDay;
    @BindView(R.id.ctl_time)
    ConstraintLayout ctlTime;
    @BindView(R.id.tv_policy)
    AppCompatTextView tvPolicy;
    @BindView(R.id.ctl_policy)
    ConstraintLayout ctlPolicy;
    @BindView(R.id.tv_complete)
    AppCompatTextView tvComplete;

    private String businessId;
    /**
     * Stays 1, the read-only mode, when the intent has no "type" extra, because onCreate passes
     * this value as the default.
     */
    private int actionType = 1;
    /**
     * Read only for type 2; when true, confirming success opens the list screen instead of
     * returning a result.
     */
    private boolean isEmptyMode;
    private int paymentType = 0;//0年，1月
    private int policyType = 0;//0否，1是

    /**
     * Needs an Activity context, since it is cast to start for result with request code 1. The id
     * extra is written only for types other than 2, and the isEmpty extra only for type 2, so add
     * mode never has a businessId.
     */
    public static void start(Context context, int type, String businessId, boolean isEmpty) {
        Intent intent = new Intent(context, BusinessAddActivity.class);
        intent.putExtra("type", type);
        if (type != 2) {
            intent.putExtra("id", businessId);
        } else {
            intent.putExtra("isEmpty", isEmpty);
        }
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_add);
        ButterKnife.bind(this);
        actionType = getIntent().getIntExtra("type", actionType);
        // Any type other than 1 or 3 falls to the add branch, where businessId stays null.
        if (actionType == 1) {
            businessId = getIntent().getStringExtra("id");
            tvTitle.setText(R.string.check_commercial);
            showReadOnlyState(businessId);
        } else if (actionType == 3) {
            businessId = getIntent().getStringExtra("id");
            tvTitle.setText(R.string.edit_commercial);
            showResubmitState(businessId);
        } else {
            tvTitle.setText(R.string.add_commercial);
            isEmptyMode = getIntent().getBooleanExtra("isEmpty", isEmptyMode);
        }
    }

    /**
     * Leaves both inputs editable but strips the drawables from the picker labels and renames the
     * submit button, then fills the form from the server.
     */
    private void showResubmitState(String businessId) {
        tvPolicy.setCompoundDrawables(null, null, null, null);
        tvPaymentTime.setCompoundDrawables(null, null, null, null);
        tvBuyYear.setCompoundDrawables(null, null, null, null);
        tvBuyMonth.setCompoundDrawables(null, null, null, null);
        tvBuyDay.setCompoundDrawables(null, null, null, null);
        tvComplete.setText(R.string.resubmit);
        loadDetail(businessId);
    }

    /**
     * These calls must follow ButterKnife.bind in onCreate: binding calls setOnClickListener,
     * which marks the containers clickable, and setClickable(false) afterwards stops them reacting
     * to taps.
     */
    private void showReadOnlyState(String businessId) {
        etInsuranceCompany.setFocusable(false);
        etInsuranceCompany.setFocusableInTouchMode(false);
        etPayment.setFocusable(false);
        etPayment.setFocusableInTouchMode(false);
        ctlPaymentTime.setClickable(false);
        ctlTime.setClickable(false);
        ctlPolicy.setClickable(false);

        tvPolicy.setCompoundDrawables(null, null, null, null);
        tvPaymentTime.setCompoundDrawables(null, null, null, null);
        tvBuyYear.setCompoundDrawables(null, null, null, null);
        tvBuyMonth.setCompoundDrawables(null, null, null, null);
        tvBuyDay.setCompoundDrawables(null, null, null, null);
        // Hiding the button removes the only path to submission in this mode.
        tvComplete.setVisibility(View.GONE);

        loadDetail(businessId);
    }

    /**
     * Fields are filled only when response.success(). paymentType and policyType follow the stored
     * codes, so a resubmit without picking again keeps them.
     */
    private void loadDetail(String businessId) {
        addDisposable(netClient.getBusinessDetail(businessId)
                .compose(RxSchedulers.ioToMain())
                .subscribe((BaseResponse<BusinessDetailObj> response) -> {
                    if (response.success()) {
                        etInsuranceCompany.setText(response.getData().getCompany());
                        etPayment.setText(response.getData().getTotal());
                        tvPaymentTime.setText(response.getData().getMethod(response.getData().getMethod()));
                        tvBuyYear.setText(response.getData().getYear());
                        tvBuyMonth.setText(response.getData().getMonth());
                        tvBuyDay.setText(response.getData().getDay());
                        tvPolicy.setText(response.getData().getSelf(response.getData().getSelf()));
                        // Any stored value other than exactly "1", including null, maps to 0; e.g.
                        // method "1" gives paymentType 1, while "0" or "2" gives 0.
                        paymentType = "1".equals(response.getData().getMethod()) ? 1 : 0;
                        policyType = "1".equals(response.getData().getSelf()) ? 1 : 0;
                    }
                }, ErrorHandler::handle));
    }

    @OnClick({R.id.tv_complete, R.id.ctl_payment_time, R.id.ctl_time, R.id.ctl_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                // Fields are checked in screen order and only the first empty one is reported;
                // year, month and day share one message.
                if (TextUtils.isEmpty(etInsuranceCompany.getText().toString())) {
                    ToastUtils.show2(this, R.string.check_company);
                } else if (TextUtils.isEmpty(etPayment.getText().toString())) {
                    ToastUtils.show2(this, R.string.check_payment);
                } else if (TextUtils.isEmpty(tvPaymentTime.getText().toString())) {
                    ToastUtils.show4(this, getString(R.string.please_input_payment_type));
                } else if (TextUtils.isEmpty(tvBuyYear.getText().toString())) {
                    ToastUtils.show2(this, R.string.check_time);
                } else if (TextUtils.isEmpty(tvBuyMonth.getText().toString())) {
                    ToastUtils.show2(this, R.string.check_time);
                } else if (TextUtils.isEmpty(tvBuyDay.getText().toString())) {
                    ToastUtils.show2(this, R.string.check_time);
                } else if (TextUtils.isEmpty(tvPolicy.getText().toString())) {
                    ToastUtils.show4(this, getString(R.string.please_choose_plolicy));
                } else {
                    // Disabled before the request so repeated taps cannot send duplicates; it is
                    // enabled again on a failed response, on an error, or in onClick after
                    // success.
                    tvComplete.setEnabled(false);
                    // businessId is null in add mode; paymentType and policyType go out as the
                    // strings "0" or "1".
                    addDisposable(netClient.createBorrowOrder(businessId,
                            etInsuranceCompany.getText().toString(),
                            etPayment.getText().toString(),
                            String.valueOf(paymentType),
                            tvBuyYear.getText().toString(),
                            tvBuyMonth.getText().toString(),
                            tvBuyDay.getText().toString(),
                            String.valueOf(policyType)
                    ).compose(RxSchedulers.ioToMain())
                            .subscribe(response -> {
                                if (response.success()) {
                                    SuccessDialog dialog = SuccessDialog.create(this, response.getMessage());
                                    // The activity itself is the dialog's listener, so confirming
                                    // the dialog runs onClick below.
                                    dialog.setSubmitListener(this);
                                    dialog.show();
                                } else {
                                    tvComplete.setEnabled(true);
                                    ToastUtils.show4(this, response.getMessage());
                                }
                            }, throwable -> {
                                tvComplete.setEnabled(true);
                                ErrorHandler.handle(throwable);
                            }));
                }
                break;
            case R.id.ctl_payment_time:
                // The tapped position becomes paymentType: position 0 is "年" and 1 is "月",
                // matching the codes noted on the field.
                ListDialog.create(this, (position, item, dialog) -> {
                    tvPaymentTime.setText(item);
                    paymentType = position;
                }, Arrays.asList("年", "月"))
                        .show();
                break;
            case R.id.ctl_time:
                // The picker opens on the current date.
                Calendar cal = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(this,
                        (view1, year, month, dayOfMonth) -> {
                            tvBuyYear.setText(String.valueOf(year));
                            // DatePickerDialog months are zero-based, so a picked month of 2 is
                            // shown and later sent as "3"; none of the three values is
                            // zero-padded.
                            tvBuyMonth.setText(String.valueOf(month + 1));
                            tvBuyDay.setText(String.valueOf(dayOfMonth));
                        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.ctl_policy:
                // As with the payment picker, position 0 ("否") or 1 ("是") is stored directly as
                // policyType.
                ListDialog.create(this, (position, item, itemView) -> {
                    tvPolicy.setText(item);
                    policyType = position;
                }, Arrays.asList("否", "是"))
                        .show();
                break;
        }
    }

    @Override
    public void onClick(View v) {//成功后点击确定
        // Empty mode replaces this screen with the list. Otherwise result code 2 tells
        // BusinessListActivity.onActivityResult to reload from the first page.
        if (isEmptyMode) {
            BusinessListActivity.start(this);
            finish();
        } else {
            tvComplete.setEnabled(true);
            setResult(2, new Intent());
            finish();
        }
    }
}
