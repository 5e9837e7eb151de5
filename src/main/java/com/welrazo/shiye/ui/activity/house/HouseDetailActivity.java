/*
 * Shows one house record passed in by the caller and, when its audit state is "3", lets the user
 * edit and resubmit it. start puts the HouseObj into the launch intent and starts this screen for
 * a result, onCreate reads the record back through getHouse and picks editable or read-only mode,
 * and fillViews copies the record into the views. While editing, dialogs and date pickers write
 * straight into the labels, and submit reads those labels back, maps the text to codes and sends
 * everything with the house id. A successful reply shows a dialog whose confirm click returns
 * RESULT_OK to the caller.
 */
package com.welrazo.shiye.ui.activity.house;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.ProvinceObj;
import com.welrazo.shiye.net.responses.house.HouseObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.dialog.AddressSelectorDialog;
import com.welrazo.shiye.ui.dialog.FailSuccessListDialog;
import com.welrazo.shiye.ui.dialog.HouseTypeDialog;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import java.util.Calendar;

public class HouseDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key shared by start, which writes the record, and getHouse, which reads it back.
     */
    private static final String KEY_HOUSE_OBJ = "HouseObj";
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_area)
    ConstraintLayout clArea;
    @BindView(R.id.sure)
    AppCompatTextView sure;
    @BindView(R.id.tv_move_into)
    AppCompatTextView tvMoveInto;
    @BindView(R.id.tv_show_move_into)
    AppCompatTextView tvShowMoveInto;
    @BindView(R.id.tv_is_loan)
    AppCompatTextView tvIsLoan;
    @BindView(R.id.tv_show_is_loan)
    AppCompatTextView tvShowIsLoan;
    @BindView(R.id.tv_type)
    AppCompatTextView tvType;
    @BindView(R.id.tv_place_area)
    AppCompatTextView tvPlaceArea;
    @BindView(R.id.tv_area_province)
    AppCompatTextView tvAreaProvince;
    @BindView(R.id.tv_area_city)
    AppCompatTextView tvAreaCity;
    @BindView(R.id.tv_area)
    AppCompatTextView tvArea;
    @BindView(R.id.tv_property_type)
    AppCompatTextView tvPropertyType;
    @BindView(R.id.tv_show_house_are)
    AppCompatTextView tvShowHouseAre;
    @BindView(R.id.et_house_area)
    AppCompatEditText etHouseArea;
    @BindView(R.id.tv_unit_house_area)
    AppCompatTextView tvUnitHouseArea;
    @BindView(R.id.tv_purchase_contract)
    AppCompatTextView tvPurchaseContract;
    @BindView(R.id.iv_purchase_contract)
    AppCompatImageView ivPurchaseContract;
    @BindView(R.id.tv_property_certificate)
    AppCompatTextView tvPropertyCertificate;
    @BindView(R.id.tv_show_purchase_time)
    AppCompatTextView tvShowPurchaseTime;
    @BindView(R.id.tv_purchase_year)
    AppCompatTextView tvPurchaseYear;
    @BindView(R.id.tv_purchase_month)
    AppCompatTextView tvPurchaseMonth;
    @BindView(R.id.tv_purchase_day)
    AppCompatTextView tvPurchaseDay;
    @BindView(R.id.tv_show_buying_price)
    AppCompatTextView tvShowBuyingPrice;
    @BindView(R.id.et_buying_price)
    AppCompatEditText etBuyingPrice;
    @BindView(R.id.tv_unit_buying_price)
    AppCompatTextView tvUnitBuyingPrice;
    @BindView(R.id.iv_purchase_certificate)
    AppCompatImageView ivPurchaseCertificate;
    @BindView(R.id.tv_show_loan_time)
    AppCompatTextView tvShowLoanTime;
    @BindView(R.id.tv_loan_year)
    AppCompatTextView tvLoanYear;
    @BindView(R.id.tv_loan_month)
    AppCompatTextView tvLoanMonth;
    @BindView(R.id.tv_loan_day)
    AppCompatTextView tvLoanDay;
    @BindView(R.id.tv_show_loan_amount)
    AppCompatTextView tvShowLoanAmount;
    @BindView(R.id.et_loan_amount)
    AppCompatEditText etLoanAmount;
    @BindView(R.id.tv_unit_loan_amount)
    AppCompatTextView tvUnitLoanAmount;
    @BindView(R.id.tv_show_repayment_amount)
    AppCompatTextView tvShowRepaymentAmount;
    @BindView(R.id.et_repayment_amount)
    AppCompatEditText etRepaymentAmount;
    @BindView(R.id.tv_unit_repayment_amount)
    AppCompatTextView tvUnitRepaymentAmount;
    @BindView(R.id.ctl_move_into)
    ConstraintLayout ctlMoveInto;
    @BindView(R.id.ctl_is_loan)
    ConstraintLayout ctlIsLoan;
    @BindView(R.id.ctl_show_area)
    ConstraintLayout ctlShowArea;
    @BindView(R.id.ctl_house_area)
    ConstraintLayout ctlHouseArea;
    @BindView(R.id.ctl_purchase_time)
    ConstraintLayout ctlPurchaseTime;
    @BindView(R.id.ctl_buying_price)
    ConstraintLayout ctlBuyingPrice;
    @BindView(R.id.ctl_loan_time)
    ConstraintLayout ctlLoanTime;
    @BindView(R.id.ctl_loan_amount)
    ConstraintLayout ctlLoanAmount;
    @BindView(R.id.ctl_repayment_amount)
    ConstraintLayout ctlRepaymentAmount;
    @BindView(R.id.cl_time)
    ConstraintLayout clTime;
    @BindView(R.id.cl_loan)
    ConstraintLayout clLoan;
    @BindView(R.id.cl_timeloan)
    ConstraintLayout clTimeLoan;
    @BindView(R.id.cl_housetype)
    ConstraintLayout clHousetype;
    /**
     * Cached record from the intent. submit reads this field directly rather than through
     * getHouse, so getHouse must already have run, which onCreate does.
     */
    private HouseObj house;
    /**
     * Stays null until the address selector returns. Once it is set, the next opening of the
     * selector is preselected with province, city and district.
     */
    private ProvinceObj province;
    private ProvinceObj city;
    private ProvinceObj district;
    /**
     * These three codes are set only inside submit, derived from the label text just before the
     * request is built.
     */
    private String checkIn;
    private String loanFlag;
    private String houseTypeCode;


    /**
     * The context is cast to Activity, so it must be an Activity or the cast throws. Request code
     * 1 is what the caller sees in its own onActivityResult when onClick sets RESULT_OK.
     */
    public static void start(Context context, HouseObj house) {
        Intent starter = new Intent(context, HouseDetailActivity.class);
        starter.putExtra(KEY_HOUSE_OBJ, house);
        ((Activity) context).startActivityForResult(starter, 1);
    }

    /**
     * Re-reads the parcelable extra on every call and caches it. If the extra is absent, it
     * returns whatever was cached before, which is null if nothing was ever read.
     */
    private HouseObj getHouse() {
        if (getIntent().getParcelableExtra(KEY_HOUSE_OBJ) != null) {

            this.house = getIntent().getParcelableExtra(KEY_HOUSE_OBJ);
        }
        return house;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_check_property_information);
        // Binding must happen before setEditable. ButterKnife's @OnClick registration calls
        // setOnClickListener, which makes each view clickable again, so setEditable(false) only
        // sticks when it runs afterwards.
        ButterKnife.bind(this);
        ivBack.setOnClickListener(v -> finish());
        // The intent must carry a record with a non-null audit state, otherwise this comparison
        // throws. Only state "3" enables editing and shows the resubmit button.
        if (getHouse().getAuditstate().equals("3")) {

            sure.setVisibility(View.VISIBLE);
            sure.setText(R.string.resubmit);
            tvTitle.setText(R.string.edit_house_info);
            setEditable(true);
        } else {
            sure.setVisibility(View.GONE);
            tvTitle.setText(R.string.check_house_info);
            setEditable(false);
        }
        fillViews();
    }

    private void fillViews() {

        if (getHouse().getCheckin().equals("1")) {
            tvMoveInto.setText(R.string.yes);
        } else {
            tvMoveInto.setText(R.string.no);
        }
        // The loan amount, repayment and loan date are filled only when the loan flag is "1". For
        // any other value the whole loan block is hidden, and those fields stay as laid out.
        if (getHouse().getIsloan().equals("1")) {//有贷款
            tvIsLoan.setText(R.string.yes);
            etLoanAmount.setText(getHouse().getLoanprice());
            etRepaymentAmount.setText(getHouse().getMonthpay());
            tvLoanYear.setText(getHouse().getLoanyear());
            tvLoanMonth.setText(getHouse().getLoanmonth());
            tvLoanDay.setText(getHouse().getLoanday());
        } else {
            clLoan.setVisibility(View.GONE);
            tvIsLoan.setText(R.string.no);
        }
        tvAreaProvince.setText(getHouse().getProvince());
        tvAreaCity.setText(getHouse().getCity());
        tvArea.setText(getHouse().getDistrict());
        etHouseArea.setText(getHouse().getArea());
        tvPurchaseYear.setText(getHouse().getYear());
        tvPurchaseMonth.setText(getHouse().getMonth());
        tvPurchaseDay.setText(getHouse().getDay());
        etBuyingPrice.setText(getHouse().getPrice());
        etHouseArea.setText(getHouse().getArea());
        tvPropertyType.setText(getHouse().getHousetypename());
        // The same type name feeds both the read-only property type label and tvType. submit later
        // maps tvType back to a code.
        tvType.setText(getHouse().getHousetypename());
        // Each image falls back to image_default while loading or when the URL cannot be shown.
        ImageLoader.loadUrlContext(getContext(), getHouse().getContract(), R.drawable.image_default, ivPurchaseContract);
        ImageLoader.loadUrlContext(getContext(), getHouse().getPositive(), R.drawable.image_default, ivPurchaseCertificate);

    }

    /**
     * Turns the current label texts back into request fields. The labels, not the HouseObj, are
     * the source of truth here, so edits made through the dialogs and pickers are what gets sent.
     */
    private void submit() {
        // Only the exact texts "是" and "否" set the flag, to "1" and "0". Any other text leaves
        // checkIn at its previous value, which is null on the first submit. loanFlag follows the
        // same rule.
        if (tvMoveInto.getText().toString().equals("是")) {
            checkIn = "1";
        } else if (tvMoveInto.getText().toString().equals("否")) {
            checkIn = "0";
        }
        if (tvIsLoan.getText().toString().equals("是")) {
            loanFlag = "1";
        } else if (tvIsLoan.getText().toString().equals("否")) {
            loanFlag = "0";
            // With no loan, the hidden loan date is cleared so an earlier "是" does not leak through.
            tvLoanYear.setText("");
            tvLoanMonth.setText("");
            tvLoanDay.setText("");
        }
        // Example: a label reading "自建房" sends houseTypeCode "2". A name outside the three listed
        // leaves the code unchanged from any earlier submit, or null.
        if (tvType.getText().toString().equals("商品房")) {
            houseTypeCode = "1";
        } else if (tvType.getText().toString().equals("自建房")) {
            houseTypeCode = "2";
        } else if (tvType.getText().toString().equals("回迁房")) {
            houseTypeCode = "3";
        }

        // Disabling the button blocks repeat taps while the request is in flight. It is re-enabled
        // only on a failed reply or an error, so after success it stays disabled.
        sure.setEnabled(false);
        // Appending "" turns each EditText's Editable into a String. The loan date labels may hold
        // empty strings here when the loan was switched off.
        addDisposable(netClient.submitHouseInfo(this.house.getId(), this.tvAreaProvince.getText().toString(), this.tvAreaCity.getText().toString(),
                this.tvArea.getText().toString(), this.etHouseArea.getText() + "", this.tvPurchaseYear.getText().toString(),
                this.tvPurchaseMonth.getText().toString(), this.tvPurchaseDay.getText().toString(), this.etBuyingPrice.getText() + "",
                loanFlag, this.tvLoanYear.getText().toString(), this.tvLoanMonth.getText().toString(), this.tvLoanDay.getText().toString(),
                this.etLoanAmount.getText() + "", this.etRepaymentAmount.getText() + "", checkIn, houseTypeCode)
                .compose(RxSchedulers.ioToMain())
                .subscribe(baseResponse -> {
                    // On success the activity is passed as the dialog's submit listener, so
                    // confirming the dialog runs onClick, which returns RESULT_OK and closes the
                    // screen.
                    if (baseResponse.success()) {
                        //如果通过，加提示dialog
                        final SuccessDialog successDialog = SuccessDialog.create(this, baseResponse.getMessage());
                        successDialog.setSubmitListener(this);
                        successDialog.show();
                    } else {
                        sure.setEnabled(true);
                        // Prefixing "" keeps a null server message from reaching the toast as a
                        // null reference; it becomes the text "null" instead.
                        ToastUtils.show4(getContext(), "" + baseResponse.getMessage());
                    }
                }, e -> {
                    // Network or parsing errors are logged under this tag, and the button is
                    // re-enabled so the user can try again.
                    ErrorHandler.handle("HouseDetailActivity", e);
                    sure.setEnabled(true);
                }));
    }

    /**
     * These handlers fire only while the views are clickable. In read-only mode setEditable(false)
     * turns clicking off for every target here except sure, which is hidden instead.
     */
    @OnClick({R.id.sure, R.id.cl_time, R.id.tv_is_loan, R.id.tv_move_into, R.id.iv_purchase_certificate,
            R.id.iv_purchase_contract, R.id.cl_area, R.id.cl_timeloan, R.id.cl_housetype})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.sure:
                submit();
                break;
            case R.id.cl_time:
                //购房时间
                showPurchaseDatePicker();

                break;
            case R.id.tv_is_loan:
                //是否贷款
                FailSuccessListDialog.create(this, (index, value, v) -> {
                    tvIsLoan.setText(value);
                    if ("是".equals(value)) {
                        clLoan.setVisibility(View.VISIBLE);
                    } else {
                        clLoan.setVisibility(View.GONE);
                    }
                }).show();
                break;
            case R.id.tv_move_into:
                //是否入住
                FailSuccessListDialog.create(this, (index, value, v) -> tvMoveInto.setText(value)).show();
                break;
            case R.id.iv_purchase_certificate:
                // Both images open the photo screen for the same house id. New image URLs come
                // back through onActivityResult.
                HousePhotoActivity.startWithId(getContext(), getHouse().getId());
                break;
            case R.id.iv_purchase_contract:
                HousePhotoActivity.startWithId(getContext(), getHouse().getId().toString());
                break;
            case R.id.cl_area:
                //选择对应的地区和城市
                if (this.province != null) {
                    AddressSelectorDialog.createWithSelection(this, (province, city, district) -> {
                        this.province = province;
                        this.city = city;
                        this.district = district;
                        updateRegionText();

                    }, province, city, district).show();
                } else {
                    AddressSelectorDialog.create(this, (province, city, district) -> {
                        this.province = province;
                        this.city = city;
                        this.district = district;
                        updateRegionText();
                    }).show();
                }
                break;
            case R.id.cl_timeloan:
                //贷款时间
                showLoanDatePicker();

                break;
            case R.id.cl_housetype:
                //房屋类型
                HouseTypeDialog.create(this, (index, value, v) -> tvType.setText(value)).show();

                break;
            default:
                break;
        }
    }

    /**
     * Updates only the labels whose part is non-null. A null city or district therefore keeps the
     * text that fillViews loaded from the record.
     */
    private void updateRegionText() {
        if (this.province != null) {
            tvAreaProvince.setText(this.province.getName());
        }
        if (this.city != null) {
            tvAreaCity.setText(this.city.getName());
        }
        if (this.district != null) {
            tvArea.setText(this.district.getName());
        }
    }


    /**
     * 默认可编辑，设置为不可编辑使用setEditable()
     *
     * @param editable 为false的时候无法编辑输入内容
     */
    private void setEditable(boolean editable) {
        setEditTextEditable(etBuyingPrice, editable);
        setEditTextEditable(etHouseArea, editable);
        setEditTextEditable(etLoanAmount, editable);
        setEditTextEditable(etRepaymentAmount, editable);
        // The two image views and the layout click targets use clickability rather than focus. The
        // four text inputs use focus, so they can still be seen and copied but not typed into.
        ivPurchaseCertificate.setClickable(editable);
        ivPurchaseContract.setClickable(editable);
        clArea.setClickable(editable);
        clTime.setClickable(editable);
        clLoan.setClickable(editable);
        tvIsLoan.setClickable(editable);
        clTimeLoan.setClickable(editable);
        tvMoveInto.setClickable(editable);
        clHousetype.setClickable(editable);
    }

    /**
     * Clearing both focusable flags stops the keyboard from opening. Setting both to true restores
     * normal editing.
     */
    private void setEditTextEditable(EditText editText, boolean editable) {
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
    }

    /**
     * Opens on today's date. DatePicker months are zero-based, so choosing March gives month 2,
     * which is stored as "3". The values are written to the purchase date labels without zero
     * padding.
     */
    private void showPurchaseDatePicker() {
        Calendar date = Calendar.getInstance();
        new DatePickerDialog(HouseDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                tvPurchaseYear.setText(String.valueOf(year));
                tvPurchaseMonth.setText(String.valueOf(month + 1));
                tvPurchaseDay.setText(String.valueOf(day));
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE)).show();
    }

    /**
     * Same as the purchase picker, but fills the loan date labels. submit may clear these labels
     * again if the loan flag is "否".
     */
    private void showLoanDatePicker() {
        Calendar date = Calendar.getInstance();
        new DatePickerDialog(HouseDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                tvLoanYear.setText(String.valueOf(year));
                tvLoanMonth.setText(String.valueOf(month + 1));
                tvLoanDay.setText(String.valueOf(day));
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE)).show();
    }

    /**
     * Runs only as the SuccessDialog's submit listener. It sends an empty intent with RESULT_OK
     * back to the activity that called start.
     */
    @Override
    public void onClick(View v) {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any request code is accepted. A RESULT_OK intent carrying "contract" and "property" URLs
        // reloads both images, and a missing extra reaches the loader as null and shows the
        // default.
        if (resultCode == RESULT_OK) {
            if (null != intent) {

                String contract = intent.getStringExtra("contract");
                String property = intent.getStringExtra("property");
                ImageLoader.loadUrlContext(getContext(), contract, R.drawable.image_default, ivPurchaseContract);
                ImageLoader.loadUrlContext(getContext(), property, R.drawable.image_default, ivPurchaseCertificate);
            }
        }
    }
}
