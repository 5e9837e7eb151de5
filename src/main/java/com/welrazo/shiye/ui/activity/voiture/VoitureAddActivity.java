/*
 * Collects a vehicle's details for a car loan: brand, model, plate prefix and number, purchase
 * date, mileage, bare price, payment method with its amounts, and new or used type, filled in
 * through dialogs, a date picker and text fields. A model can only be picked after a brand, and
 * that link is held in selectedBrandNid. Tapping complete derives the vehicle condition from the
 * type text, validates the fields in a fixed order and hands every value to VoiturePhotoActivity.
 * When any activity started from here returns RESULT_OK, this screen returns RESULT_OK to its own
 * caller and closes.
 */
package com.welrazo.shiye.ui.activity.voiture;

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
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.voiture.CarAdressObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.dialog.LoanListDialog;
import com.welrazo.shiye.ui.dialog.VoitureBrandDialog;
import com.welrazo.shiye.ui.dialog.BuyTypeDialog;
import com.welrazo.shiye.ui.dialog.CarTypeDialog;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 车贷 车辆信息
 * 输入页面
 */
public class VoitureAddActivity extends BaseActivity{
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;
    @BindView(R.id.tv_vehicle_brand)
    AppCompatTextView tvVehicleBrand;
    @BindView(R.id.tv_show_vehicle_brand)
    AppCompatTextView tvShowVehicleBrand;
    @BindView(R.id.view_vehicle_brand)
    View viewVehicleBrand;
    @BindView(R.id.ctl_vehicle_brand)
    ConstraintLayout ctlVehicleBrand;
    @BindView(R.id.tv_vehicle_model)
    AppCompatTextView tvVehicleModel;
    @BindView(R.id.tv_show_vehicle_model)
    AppCompatTextView tvShowVehicleModel;
    @BindView(R.id.view_vehicle_model)
    View viewVehicleModel;
    @BindView(R.id.ctl_vehicle_model)
    ConstraintLayout ctlVehicleModel;
    @BindView(R.id.tv_show_vehicle_num)
    AppCompatTextView tvShowVehicleNum;
    @BindView(R.id.et_vehicle_num)
    AppCompatEditText etVehicleNum;
    @BindView(R.id.view_vehicle_num)
    View viewVehicleNum;
    @BindView(R.id.ctl_vehicle_num)
    ConstraintLayout ctlVehicleNum;
    @BindView(R.id.ctl_vehicle)
    ConstraintLayout ctlVehicle;
    @BindView(R.id.tv_vehicle_type)
    AppCompatTextView tvVehicleType;
    @BindView(R.id.tv_show_vehicle_type)
    AppCompatTextView tvShowVehicleType;
    @BindView(R.id.view_vehicle_type)
    View viewVehicleType;
    @BindView(R.id.ctl_vehicle_type)
    ConstraintLayout ctlVehicleType;
    @BindView(R.id.tv_select_vehicle_num)
    AppCompatTextView tvSelectVehicleNum;
    @BindView(R.id.tv_buy_car_year)
    AppCompatTextView tvBuyCarYear;
    @BindView(R.id.tv_buy_car_month)
    AppCompatTextView tvBuyCarMonth;
    @BindView(R.id.tv_buy_car_day)
    AppCompatTextView tvBuyCarDay;
    @BindView(R.id.view_buy_car_time)
    View viewBuyCarTime;
    @BindView(R.id.ctl_buy_car_time)
    ConstraintLayout ctlBuyCarTime;
    @BindView(R.id.tv_show_buy_car_time)
    AppCompatTextView tvShowBuyCarTime;
    @BindView(R.id.et_kilometers)
    AppCompatEditText etKilometers;
    @BindView(R.id.tv_show_kilometers)
    AppCompatTextView tvShowKilometers;
    @BindView(R.id.tv_unit_kilometers)
    AppCompatTextView tvUnitKilometers;
    @BindView(R.id.view_kilometers)
    View viewKilometers;
    @BindView(R.id.ctl_kilometers)
    ConstraintLayout ctlKilometers;
    @BindView(R.id.et_naked_price)
    AppCompatEditText etNakedPrice;
    @BindView(R.id.tv_show_naked_price)
    AppCompatTextView tvShowNakedPrice;
    @BindView(R.id.tv_unit_naked_price)
    AppCompatTextView tvUnitNakedPrice;
    @BindView(R.id.view_naked_price)
    View viewNakedPrice;
    @BindView(R.id.ctl_naked_price)
    ConstraintLayout ctlNakedPrice;
    @BindView(R.id.et_buy_model)
    AppCompatEditText etBuyModel;
    @BindView(R.id.tv_select_buy_model)
    AppCompatTextView tvSelectBuyModel;
    @BindView(R.id.tv_show_buy_model)
    AppCompatTextView tvShowBuyModel;
    @BindView(R.id.tv_unit_buy_model)
    AppCompatTextView tvUnitBuyModel;
    @BindView(R.id.view_buy_model)
    View viewBuyModel;
    @BindView(R.id.ctl_buy_model)
    ConstraintLayout ctlBuyModel;
    @BindView(R.id.et_monthly_repayment)
    AppCompatEditText etMonthlyRepayment;
    @BindView(R.id.tv_show_monthly_repayment)
    AppCompatTextView tvShowMonthlyRepayment;
    @BindView(R.id.tv_unit_monthly_repayment)
    AppCompatTextView tvUnitMonthlyRepayment;
    @BindView(R.id.view_monthly_repayment)
    View viewMonthlyRepayment;
    @BindView(R.id.ctl_monthly_repayment)
    ConstraintLayout ctlMonthlyRepayment;
    @BindView(R.id.cl_type)
    ConstraintLayout clType;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_complete)
    AppCompatTextView tvComplete;
    @BindView(R.id.tv_set_vehicle)
    AppCompatTextView tvSetVehicle;

    /**
     * Changed only by the purchase-method dialog callback, so the default 0 (mortgage) is what
     * gets submitted until the user picks full payment.
     */
    private int paymentMode = 0;//付款方式 0 按揭 1 全款
    /**
     * Recomputed only in submitVehicleInfo; if the type text matches neither label, the previous
     * value is kept, which is 0 on a first submit.
     */
    private int vehicleCondition =0;//车辆状况 0 未选择 1新车 2二手车

    /**
     * 0 means no brand chosen yet; the model row checks this before opening, and the brand
     * callback compares against it to decide whether to clear the model.
     */
    private long selectedBrandNid = 0;//当前选中的品牌ID

    /**
     * The context is cast to Activity, so it must be one or the cast throws; the result comes back
     * to that activity's onActivityResult with request code 1.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, VoitureAddActivity.class);
        ((Activity)context).startActivityForResult(intent,1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_vehicle_information);
        // Binding must follow setContentView, since the bound views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.add_car_info);
        ivBack.setOnClickListener((v)->finish());
    }

    @OnClick({R.id.tv_complete,R.id.iv_back,R.id.ctl_vehicle_brand,R.id.ctl_vehicle_model,R.id.ctl_vehicle,
            R.id.tv_select_buy_model,R.id.tv_vehicle_type,R.id.tv_select_vehicle_num})
    public void onclick(View view) {
        switch (view.getId()){
            case R.id.tv_complete://提交
                submitVehicleInfo();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ctl_vehicle_brand://车品牌
                // Parent id 0 makes the dialog list brands; the chosen item's nid becomes
                // selectedBrandNid. The model is cleared only when the nid changes, e.g. brand 5
                // then 7 clears it, while re-picking 5 keeps it, so a model never stays paired
                // with another brand.
                VoitureBrandDialog.create(this,0, (index, item, pid) -> {
                    tvVehicleBrand.setText(item.getName());
                    if(selectedBrandNid != item.getNid()){
                        tvVehicleModel.setText("");
                    }
                    selectedBrandNid =item.getNid();
                }).show();
                break;
            case R.id.ctl_vehicle_model://车型号
                if(selectedBrandNid!=0){
                    // The same dialog with the brand's nid as parent lists that brand's models
                    // instead of brands.
                    VoitureBrandDialog.create(this,selectedBrandNid,(index, item, pid) -> {
                        tvVehicleModel.setText(item.getName());
                    }).show();
                }else {
                    ToastUtils.show4(getContext(),"请先选择车辆品牌");
                }
                break;
            case R.id.tv_select_vehicle_num://车牌号
            showVehicleNumPicker();
                break;
            case R.id.ctl_vehicle://购买日期
                showBuyDatePicker();
                break;
            case R.id.tv_select_buy_model://购买方式
                // The choice is matched against literal labels: mortgage shows the clType section
                // and asks for a down payment, while full payment hides that section and empties
                // the monthly repayment so no stale amount is submitted. Any other label leaves
                // paymentMode and the form as they were.
                BuyTypeDialog.create(getContext(),(position, item, v) -> {
                    tvSelectBuyModel.setText(item);
                    if(item.equals("按揭")){
                        paymentMode = 0;
                        clType.setVisibility(View.VISIBLE);
                        etBuyModel.setHint(R.string.input_down_payments);
                    }else if(item.equals("全款")){
                        paymentMode = 1;
                        clType.setVisibility(View.GONE);
                        etMonthlyRepayment.setText("");
                        etBuyModel.setHint(R.string.input_payments);
                    }
                }).show();
                break;
            case R.id.tv_vehicle_type:
                // The chosen text is read back on submit to derive vehicleCondition and checked
                // against the placeholder in isInputValid.
                CarTypeDialog.create(getContext(),(position, item, v) -> {
                    tvVehicleType.setText(item);
                }).show();

        }
    }

    /**
     * The response data arrives untyped and is cast to a raw List of CarAdressObj, hence the
     * suppressed warning.
     */
    @SuppressWarnings("unchecked")
    private void showVehicleNumPicker(){
        // The list is fetched from the server on every tap, on an IO thread with the result
        // delivered on the main thread; the subscription is registered through addDisposable. On
        // error it is only passed to ErrorHandler under this class's tag and no dialog opens.
        addDisposable(netClient.getCarAddresses().compose(RxSchedulers.ioToMain()).subscribe((response)->{
            List<String> Addresses = new ArrayList<>();
            for(int i=0;i<((List) response.getData()).size();i++){
                // Only each entry's name is kept, in response order, as the rows of the list
                // dialog.
                Addresses.add(((CarAdressObj)((List) response.getData()).get(i)).getName());
            }
            LoanListDialog.create(getContext(), (parent, view, position) -> {
                // The callback's second argument is the selected row's text, which becomes the
                // plate prefix shown beside the number field.
                tvSelectVehicleNum.setText(view);//显示车牌号
            },Addresses).show();
        },(error)-> ErrorHandler.handle("VoitureAddActivity",error)));
    }

    /**
     * 显示车辆购买日期选择器
     */
    private void showBuyDatePicker(){
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener(){

            @Override
            public void onDateSet(DatePicker view,int year,int month,int dayOfMonth){
                tvBuyCarYear.setText(String.valueOf(year));
                // DatePicker months are zero-based, so March arrives as 2 and is shown as 3.
                tvBuyCarMonth.setText(String.valueOf(month+1));
                tvBuyCarDay.setText(String.valueOf(dayOfMonth));
            }
            
        },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        picker.show();
    }
    
    private void submitVehicleInfo(){
        // Maps the type text to the condition code: "新车" gives 1, "二手车" gives 2.
        if("新车".equals(tvVehicleType.getText().toString())){
            vehicleCondition=1;
        }else if("二手车".equals(tvVehicleType.getText().toString())){
            vehicleCondition=2;
        }
        if(isInputValid()){
            // Passes thirteen values in a fixed order; under full payment the monthly repayment is
            // an empty string because choosing that mode clears it.
            VoiturePhotoActivity.start(getContext(),tvVehicleBrand.getText().toString()
            ,tvVehicleModel.getText().toString(),tvSelectVehicleNum.getText().toString(),etVehicleNum.getText().toString(),
                    tvBuyCarYear.getText().toString(),tvBuyCarMonth.getText().toString(),tvBuyCarDay.getText().toString(),
                    etKilometers.getText().toString(),etNakedPrice.getText().toString(),paymentMode,etBuyModel.getText().toString(),
                    vehicleCondition,etMonthlyRepayment.getText().toString());
        }
    }
    

    /**
     * Checks run in order and the first failure shows its toast and returns false, so the user
     * sees one message at a time. Date parts and vehicle type count as unset while their text
     * still equals the placeholder strings, not when empty.
     */
    private boolean isInputValid(){
        if(TextUtils.isEmpty(tvVehicleBrand.getText().toString())){
            ToastUtils.show4(getContext(),getString(R.string.please_choose_vehicle_brand));
            return false;
        }else if(TextUtils.isEmpty(tvVehicleModel.getText().toString())){
            ToastUtils.show4(getContext(),getString(R.string.please_choose_vehicle_model));
            return false;
        }else if(TextUtils.isEmpty(tvSelectVehicleNum.getText().toString())){
            ToastUtils.show4(getContext(),getString(R.string.please_choose_vehicle_num));
            return false;
        }else if(TextUtils.isEmpty(etVehicleNum.getText().toString())){
            ToastUtils.show4(getContext(),getString(R.string.please_input_vehicle_num));
            return false;
        }else if(getString(R.string.choose_year).equals(tvBuyCarYear.getText().toString())){
            ToastUtils.show4(getContext(),getString(R.string.please_choose_buy_car_time));
            return false;
        }else if(getString(R.string.choose_month).equals(tvBuyCarMonth.getText().toString())){
            ToastUtils.show4(getContext(),getString(R.string.please_choose_buy_car_time));
            return false;
        }else if(getString(R.string.choose_day).equals(tvBuyCarDay.getText().toString())){
            ToastUtils.show4(getContext(),getString(R.string.please_choose_buy_car_time));
            return false;
        }else if(TextUtils.isEmpty(etKilometers.getText().toString())){
            ToastUtils.show4(getContext(),getString(R.string.input_kilometers));
            return false;
        }else if(TextUtils.isEmpty(etNakedPrice.getText().toString())){
            ToastUtils.show4(getContext(),getString(R.string.input_naked_car_price));
            return false;
        }else if(TextUtils.isEmpty(etBuyModel.getText().toString())){
            ToastUtils.show4(getContext(),getString(R.string.input_down_payments));
            return false;
        }else if(getString(R.string.mortgage).equals(tvSelectBuyModel.getText().toString()) &&
                TextUtils.isEmpty(etMonthlyRepayment.getText().toString())){
            ToastUtils.show4(getContext(),getString(R.string.please_input_repay_amount));
            return false;
        }else if(getString(R.string.choose_vehicle_type).equals(tvVehicleType.getText().toString())){
            ToastUtils.show4(getContext(),getString(R.string.please_choose_vehicle_type));
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is forwarded, whatever the request code, with an empty intent, and this
        // screen finishes so the caller of start sees request code 1 succeed.
        if(resultCode==RESULT_OK){
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }
}
