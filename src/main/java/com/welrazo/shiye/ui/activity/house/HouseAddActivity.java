/*
 * Collects one property's details on a form, checks them, and passes them on as a HouseObj.
 * Tapping a row opens a date picker or a list dialog, and the choice is written back into text
 * views. The address dialog also keeps the chosen province, city and area objects so it can reopen
 * on them. The complete button runs checkInput first, and only when every check passes does
 * onViewClicked copy the view texts into the shared houseInfo and start HousePhotoActivity with
 * it. When a later screen returns RESULT_OK, this screen returns RESULT_OK to its own caller and
 * closes.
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
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;

import java.util.Calendar;

/**
 * 添加物业信息
 */

public class HouseAddActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;
    @BindView(R.id.ctl_time)
    ConstraintLayout ctlTime;
    @BindView(R.id.ctl_are)
    ConstraintLayout ctlAre;
    @BindView(R.id.ctl_is_loan)
    ConstraintLayout ctlIsLoan;
    @BindView(R.id.ctl_show_time)
    ConstraintLayout ctlShowTime;
    @BindView(R.id.ctl_move_into)
    ConstraintLayout ctlMoveInto;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_complete)
    AppCompatTextView tvComplete;
    @BindView(R.id.tv_show_house_type)
    AppCompatTextView tvShowHouseType;
    @BindView(R.id.ctl_house_type)
    ConstraintLayout ctlHouseType;
    @BindView(R.id.tv_show_is_loan)
    AppCompatTextView tvShowIsLoan;
    @BindView(R.id.tv_show_move_into)
    AppCompatTextView tvShowMoveInto;
    @BindView(R.id.cl_loan)
    ConstraintLayout clLoan;
    @BindView(R.id.ctl_house_area)
    ConstraintLayout ctlHouseArea;
    @BindView(R.id.ctl_purchase_time)
    ConstraintLayout ctlPurchaseTime;
    @BindView(R.id.ctl_buying_price)
    ConstraintLayout ctlBuyingPrice;
    @BindView(R.id.ctl_loan_amount)
    ConstraintLayout ctlLoanAmount;
    @BindView(R.id.ctl_repayment_amount)
    ConstraintLayout ctlRepaymentAmount;
    @BindView(R.id.ctl_loan_time)
    ConstraintLayout ctlLoanTime;
    @BindView(R.id.tv_show_house_are)
    AppCompatTextView tvShowHouseAre;
    @BindView(R.id.tv_unit_house_area)
    AppCompatTextView tvUnitHouseArea;
    @BindView(R.id.et_input_area)
    AppCompatEditText etInputArea;
    @BindView(R.id.tv_place_area)
    AppCompatTextView tvPlaceArea;
    @BindView(R.id.tv_area_province)
    AppCompatTextView tvAreaProvince;
    @BindView(R.id.tv_area_city)
    AppCompatTextView tvAreaCity;
    @BindView(R.id.tv_area)
    AppCompatTextView tvArea;
    @BindView(R.id.ctl_show_area)
    ConstraintLayout ctlShowArea;
    @BindView(R.id.view_house_type)
    View viewHouseType;
    @BindView(R.id.view_purchase_time)
    View viewPurchaseTime;
    @BindView(R.id.view_buying_price)
    View viewBuyingPrice;
    @BindView(R.id.view_is_loan)
    View viewIsLoan;
    @BindView(R.id.view_repayment_amount)
    View viewRepaymentAmount;
    @BindView(R.id.view_move_into)
    View viewMoveInto;
    @BindView(R.id.view_loan_amount)
    View viewLoanAmount;
    @BindView(R.id.view_loan_time)
    View viewLoanTime;
    @BindView(R.id.view_house)
    View viewHouse;

    /**
     * One instance is reused for every successful tap of the complete button. Each pass overwrites
     * only the fields it sets, so housetype or checkin keep an earlier pass's value when the view
     * text matches none of the expected choices.
     */
    private HouseObj houseInfo = new HouseObj();

    /**
     * The context is cast to Activity so the screen can be started for a result with request code
     * 1; passing a context that is not an Activity throws ClassCastException here.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HouseAddActivity.class);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_property_information);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // set there; in the reverse order the @BindView fields would not find their views.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.activity_house_add_title);
    }

    @BindView(R.id.tv_show_purchase_time)
    AppCompatTextView tvShowPurchaseTime;
    @BindView(R.id.tv_purchase_year)
    AppCompatTextView tvPurchaseYear;
    @BindView(R.id.tv_purchase_month)
    AppCompatTextView tvPurchaseMonth;
    @BindView(R.id.tv_purchase_day)
    AppCompatTextView tvPurchaseDay;
    @BindView(R.id.tv_loan_year)
    AppCompatTextView tvLoanYear;
    @BindView(R.id.tv_loan_month)
    AppCompatTextView tvLoanMonth;
    @BindView(R.id.tv_loan_day)
    AppCompatTextView tvLoanDay;

    /**
     * 贷款时间选择器
     */
    private void showLoanDatePicker() {

        // The dialog opens on the current date, read from the default Calendar.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                tvLoanYear.setText(String.valueOf(year));
                // DatePicker months are zero-based, so the month is shifted by one before display:
                // choosing March delivers month 2 and shows "3".
                tvLoanMonth.setText(String.valueOf(month + 1));
                tvLoanDay.setText(String.valueOf(dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 购买时间选择器
     */
    private void showPurchaseDatePicker() {

        // As with the loan picker, the dialog opens on today and the chosen date is split into
        // three text views that checkInput later compares against their placeholder strings.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                tvPurchaseYear.setText(String.valueOf(year));
                // Zero-based month shifted for display, so a pick of December arrives as 11 and is
                // shown as "12".
                tvPurchaseMonth.setText(String.valueOf(month + 1));
                tvPurchaseDay.setText(String.valueOf(dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * All three stay null until the first address pick. A non-null selectedProvince is what makes
     * the next tap reopen the dialog on the previous choice rather than on a fresh one.
     */
    private ProvinceObj selectedProvince, selectedCity, selectedArea;

    @BindView(R.id.et_buying_price)
    AppCompatEditText etBuyingPrice;
    @BindView(R.id.tv_show_buying_price)
    AppCompatTextView tvShowBuyingPrice;
    @BindView(R.id.tv_unit_buying_price)
    AppCompatTextView tvUnitBuyingPrice;
    @BindView(R.id.tv_is_loan)
    AppCompatTextView tvIsLoan;
    @BindView(R.id.et_loan_amount)
    AppCompatEditText etLoanAmount;
    @BindView(R.id.tv_show_loan_amount)
    AppCompatTextView tvShowLoanAmount;
    @BindView(R.id.tv_unit_loan_amount)
    AppCompatTextView tvUnitLoanAmount;
    @BindView(R.id.et_repayment_amount)
    AppCompatEditText etRepaymentAmount;
    @BindView(R.id.tv_show_repayment_amount)
    AppCompatTextView tvShowRepaymentAmount;
    @BindView(R.id.tv_show_loan_time)
    AppCompatTextView tvShowLoanTime;
    @BindView(R.id.tv_unit_repayment_amount)
    AppCompatTextView tvUnitRepaymentAmount;
    @BindView(R.id.tv_move_into)
    AppCompatTextView tvMoveInto;

    /**
     * Dispatches the complete button and every tappable row by view id. Each dialog callback only
     * updates the views or fields it owns; the form as a whole is read only when complete is
     * tapped.
     */
    @OnClick({R.id.tv_complete, R.id.ctl_are, R.id.ctl_is_loan, R.id.ctl_time, R.id.ctl_show_time, R.id.ctl_move_into, R.id.ctl_house_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                // Nothing is copied into houseInfo unless checkInput passes, so a failed check
                // leaves the object as the last successful pass left it.
                if (checkInput()) {
                    // The displayed house type is mapped to a code: "商品房" gives "1", "自建房" gives
                    // "2" and "回迁房" gives "3". The displayed name itself is stored as well.
                    if (tvHouseType.getText().toString().equals("商品房")) {
                        houseInfo.setHousetype("1");
                    } else if (tvHouseType.getText().toString().equals("自建房")) {
                        houseInfo.setHousetype("2");
                    } else if (tvHouseType.getText().toString().equals("回迁房")) {
                        houseInfo.setHousetype("3");
                    }
                    houseInfo.setHousetypename(tvHouseType.getText().toString());

                    // Province, city and district are read from the displayed text, not from the
                    // selected ProvinceObj fields. They therefore hold whatever those views show,
                    // including their layout text when no address has been picked, because
                    // checkInput does not test them.
                    houseInfo.setProvince(tvAreaProvince.getText().toString());
                    houseInfo.setCity(tvAreaCity.getText().toString());

                    houseInfo.setDistrict(tvArea.getText().toString());
                    // String.valueOf on the Editable yields its current text, already checked
                    // non-empty by checkInput.
                    houseInfo.setArea(String.valueOf(etInputArea.getText()));
                    houseInfo.setYear(tvPurchaseYear.getText().toString());
                    houseInfo.setMonth(tvPurchaseMonth.getText().toString());
                    houseInfo.setDay(tvPurchaseDay.getText().toString());
                    houseInfo.setPrice(String.valueOf(etBuyingPrice.getText()));
                    // A loan answer of "是" copies both amounts and the loan date; "否" clears them
                    // to empty strings so an earlier "是" pass does not leak through.
                    if (tvIsLoan.getText().toString().equals("是")) {
                        houseInfo.setIsloan("1");
                        houseInfo.setLoanprice(etLoanAmount.getText().toString());
                        houseInfo.setMonthpay(etRepaymentAmount.getText().toString());
                        houseInfo.setLoanyear(tvLoanYear.getText().toString());
                        houseInfo.setLoanmonth(tvLoanMonth.getText().toString());
                        houseInfo.setLoanday(tvLoanDay.getText().toString());
                    } else if (tvIsLoan.getText().toString().equals("否")) {
                        houseInfo.setIsloan("0");
                        houseInfo.setLoanprice("");
                        houseInfo.setMonthpay("");
                        houseInfo.setLoanyear("");
                        houseInfo.setLoanmonth("");
                        houseInfo.setLoanday("");
                    }
                    // The move-in answer follows the same pattern as the loan answer, stored as
                    // "1" for "是" and "0" for "否".
                    if (tvMoveInto.getText().toString().equals("是")) {
                        houseInfo.setCheckin("1");
                    } else if (tvMoveInto.getText().toString().equals("否")) {
                        houseInfo.setCheckin("0");
                    }
                    // houseInfo is handed on only after every field above has been set from the
                    // current form.
                    HousePhotoActivity.startWithHouseObj(getContext(), houseInfo);
                }
                break;

            case R.id.ctl_time:
                showPurchaseDatePicker();
                break;

            case R.id.ctl_are:
                // Once an address has been chosen, the dialog reopens on the stored province, city
                // and area. Both branches store the three results in the same way.
                if (selectedProvince != null) {
                    AddressSelectorDialog.createWithSelection(this, (province, city, area) -> {
                        selectedProvince = province;
                        selectedCity = city;
                        selectedArea = area;
                        // refreshAreaText reads the three fields, so it must run after they are
                        // assigned.
                        refreshAreaText();
                    }, selectedProvince, selectedCity, selectedArea)
                            .show();
                } else {
                    AddressSelectorDialog.create(this, (province, city, area) -> {
                        selectedProvince = province;
                        selectedCity = city;
                        selectedArea = area;
                        refreshAreaText();
                    })
                            .show();
                }
                break;

            case R.id.ctl_is_loan:
                // The chosen text becomes the loan answer. Position 0 reveals the loan detail
                // panel and any other position hides it; checkInput and the copy step go by the
                // text, not by the panel's visibility.
                FailSuccessListDialog.create(this, (position, text, view1) -> {
                    tvIsLoan.setText(text);
                    if (position == 0) {
                        clLoan.setVisibility(View.VISIBLE);
                    } else {
                        clLoan.setVisibility(View.GONE);
                    }
                })
                        .show();
                break;

            case R.id.ctl_show_time:
                showLoanDatePicker();
                break;

            case R.id.ctl_move_into:
                // Only the chosen text is kept; it is mapped to "1" or "0" when complete is
                // tapped.
                FailSuccessListDialog.create(this, (position, text, view1) -> {
                    tvMoveInto.setText(text);
                })
                        .show();
                break;

            case R.id.ctl_house_type:
                // The chosen text is kept as shown and is turned into a type code only in the
                // complete branch.
                HouseTypeDialog.create(this, (position, text, view1) -> {
                    tvHouseType.setText(text);
                }).show();


                break;
        }
    }

    /**
     * 检测用户输入
     */
    private boolean checkInput() {
        // Checks run in a fixed order and stop at the first failure, which shows a single toast
        // and returns false. Area and price fields must be non-empty. Each date part fails while
        // it still equals its choose_year, choose_month or choose_day placeholder string, and each
        // list answer fails while it still equals please_choose.
        if (StringUtils.isEmpty((CharSequence) etInputArea.getText().toString())) {
            ToastUtils.show2(this, R.string.please_input_house_area);
            return false;
        } else if (getString(R.string.choose_year).equals(tvPurchaseYear.getText().toString())) {
            ToastUtils.show2(this, R.string.please_choose_purchase_year);
            return false;
        } else if (getString(R.string.choose_month).equals(tvPurchaseMonth.getText().toString())) {
            ToastUtils.show2(this, R.string.please_choose_purchase_year);
            return false;
        } else if (getString(R.string.choose_day).equals(tvPurchaseDay.getText().toString())) {
            ToastUtils.show2(this, R.string.please_choose_purchase_year);
            return false;
        } else if (StringUtils.isEmpty((CharSequence) etBuyingPrice.getText().toString())) {
            ToastUtils.show2(this, R.string.please_input_buy_price);
            return false;
        } else if (getString(R.string.please_choose).equals(tvIsLoan.getText().toString())) {
            ToastUtils.show2(this, R.string.please_choose_is_loan);
            return false;
        }
        // Loan details are required only when the answer is exactly "是". With "否" the loan fields
        // may hold anything, because the copy step blanks them.
        if ("是".equals(tvIsLoan.getText().toString())) {
            if (getString(R.string.choose_year).equals(tvLoanYear.getText().toString())) {
                ToastUtils.show2(this, R.string.please_choose_loan_year);
                return false;
            } else if (getString(R.string.choose_month).equals(tvLoanMonth.getText().toString())) {
                ToastUtils.show2(this, R.string.please_choose_loan_year);
                return false;
            } else if (getString(R.string.choose_day).equals(tvLoanDay.getText().toString())) {
                ToastUtils.show2(this, R.string.please_choose_loan_year);
                return false;
            } else if (StringUtils.isEmpty((CharSequence) etLoanAmount.getText().toString())) {
                ToastUtils.show2(this, R.string.please_input_loan_amount);
                return false;
            } else if (StringUtils.isEmpty((CharSequence) etRepaymentAmount.getText().toString())) {
                ToastUtils.show2(this, R.string.please_input_repay_amount);
                return false;
            }
        }
        // Move-in and house type are checked last, after the loan block, so a missing loan amount
        // is reported before a missing house type.
        if (getString(R.string.please_choose).equals(tvMoveInto.getText().toString())) {
            ToastUtils.show2(this, R.string.please_choose_move_into);
            return false;
        } else if (getString(R.string.please_choose).equals(tvHouseType.getText().toString())) {
            ToastUtils.show2(this, R.string.please_choose_house_type);
            return false;
        }
        // Reached only when none of the checks above returned false.
        return true;
    }

    private void refreshAreaText() {
        // Each null check leaves the matching view's earlier text in place, so a dialog that
        // returns a province but no area updates only the province view.
        if (selectedProvince != null) {
            tvAreaProvince.setText(selectedProvince.getName());
        }

        if (selectedCity != null) {
            tvAreaCity.setText(selectedCity.getName());
        }

        if (selectedArea != null) {
            tvArea.setText(selectedArea.getName());
        }
    }

    @BindView(R.id.tv_house_type)
    AppCompatTextView tvHouseType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying RESULT_OK is forwarded whatever its request code: an empty Intent
        // goes back to this screen's caller and finish closes the form. Other result codes keep
        // the form open with its inputs intact.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
