/*
 * Drives a form screen for posting a new borrow listing or editing an existing one, chosen by
 * whether the launch intent carries a listing id. On create, the id is read first, and then the
 * title is set: in edit mode, the saved listing is fetched and copied into both the on-screen
 * labels and the string fields that hold the codes to submit. Tip text and the option lists for
 * the type, term, mortgage and repayment pickers are loaded over the network. Each picker dialog
 * writes its label into a TextView and its code into the matching field. Confirm runs
 * validateInput and then sends every field in one releaseBorrow call.
 */
package com.welrazo.shiye.ui.activity.borrow;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.ProvinceObj;
import com.welrazo.shiye.net.responses.borrow.BorrowEditObj;
import com.welrazo.shiye.net.responses.borrow.BorrowTypeAllObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.dialog.AddressSelectorDialog;
import com.welrazo.shiye.ui.dialog.BorrowModeDialog;
import com.welrazo.shiye.ui.dialog.BorrowTypeDialog;
import com.welrazo.shiye.ui.dialog.MortgageDialog;
import com.welrazo.shiye.ui.dialog.NullTypeDialog;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.ui.dialog.TermDialog;
import com.welrazo.shiye.ui.views.MarqueeView;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import java.util.List;

/**
 * 发布或编辑借款信息
 */
public class BorrowMineReleaseActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_unit_money)
    AppCompatTextView tvUnitMoney;
    @BindView(R.id.et_money)
    AppCompatEditText etMoney;
    @BindView(R.id.tv_mobile)
    AppCompatEditText tvMobile;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_pledge)
    TextView tvPledge;
    @BindView(R.id.tv_source)
    AppCompatEditText tvSource;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_social_security)
    TextView tvSocialSecurity;
    @BindView(R.id.et_reason)
    AppCompatEditText etReason;
    @BindView(R.id.tv_confirm)
    AppCompatTextView tvConfirm;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;
    @BindView(R.id.rb_open)
    RadioButton rbOpen;
    @BindView(R.id.rb_close)
    RadioButton rbClose;
    @BindView(R.id.rg_status)
    RadioGroup rgStatus;
    @BindView(R.id.tv_borrow_desc)
    TextView tvBorrowDesc;
    @BindView(R.id.cl_borrow_desc)
    ConstraintLayout clBorrowDesc;
    @BindView(R.id.cl_borrow_type)
    ConstraintLayout clBorrowType;
    @BindView(R.id.cl_borrow_area)
    ConstraintLayout clBorrowArea;
    @BindView(R.id.cl_borrow_duration)
    ConstraintLayout clBorrowDuration;
    @BindView(R.id.cl_borrow_pledge)
    ConstraintLayout clBorrowPledge;
    @BindView(R.id.cl_borrow_refuse)
    ConstraintLayout clBorrowRefuse;
    @BindView(R.id.cl_borrow_source)
    ConstraintLayout clBorrowSource;
    @BindView(R.id.cl_borrow_salary)
    ConstraintLayout clBorrowSalary;
    @BindView(R.id.cl_borrow_bank)
    ConstraintLayout clBorrowBank;
    @BindView(R.id.cl_borrow_social_security)
    ConstraintLayout clBorrowSocialSecurity;
    @BindView(R.id.cl_borrow_mobile)
    ConstraintLayout clBorrowMobile;
    @BindView(R.id.cl_borrow_money)
    ConstraintLayout clBorrowMoney;
    @BindView(R.id.cl_reason)
    ConstraintLayout clReason;
    @BindView(R.id.v_borrow_desc)
    View vBorrowDesc;
    @BindView(R.id.v_borrow_bank)
    View vBorrowBank;
    @BindView(R.id.v_borrow_mobile)
    View vBorrowMobile;
    @BindView(R.id.v_borrow_area)
    View vBorrowArea;
    @BindView(R.id.v_borrow_money)
    View vBorrowMoney;
    @BindView(R.id.v_borrow_duration)
    View vBorrowDuration;
    @BindView(R.id.v_borrow_pledge)
    View vBorrowPledge;
    @BindView(R.id.v_borrow_refuse)
    View vBorrowRefuse;
    @BindView(R.id.v_borrow_salary)
    View vBorrowSalary;
    @BindView(R.id.v_borrow_social_security)
    View vBorrowSocialSecurity;
    @BindView(R.id.v_borrow_source)
    View vBorrowSource;
    @BindView(R.id.v_borrow_type)
    View vBorrowType;
    @BindView(R.id.tv_reason_content)
    AppCompatTextView tvReasonContent;
    @BindView(R.id.tv_reason_title)
    AppCompatTextView tvReasonTitle;
    @BindView(R.id.cl_reason_content)
    ConstraintLayout clReasonContent;
    @BindView(R.id.view_reason)
    View viewReason;
    @BindView(R.id.tv_borrow_money)
    TextView tvBorrowMoney;
    @BindView(R.id.tv_borrow_duration)
    TextView tvBorrowDuration;
    @BindView(R.id.tv_borrow_area)
    TextView tvBorrowArea;
    @BindView(R.id.tv_borrow_mobile)
    TextView tvBorrowMobile;
    @BindView(R.id.tv_borrow_pledge)
    TextView tvBorrowPledge;
    @BindView(R.id.tv_borrow_refuse)
    TextView tvBorrowRefuse;
    @BindView(R.id.tv_borrow_salary)
    TextView tvBorrowSalary;
    @BindView(R.id.tv_borrow_social_security)
    TextView tvBorrowSocialSecurity;
    @BindView(R.id.tv_borrow_bank)
    TextView tvBorrowBank;
    @BindView(R.id.tv_borrow_source)
    TextView tvBorrowSource;
    @BindView(R.id.tv_borrow_type)
    TextView tvBorrowType;
    @BindView(R.id.tv_tip)
    MarqueeView tvTip;
    @BindView(R.id.cl_confirm)
    ConstraintLayout clConfirm;
    /**
     * Stays empty for a new posting; any non-empty value puts the screen in edit mode and is sent
     * back with the submission.
     */
    private String borrowId = "";

    /**
     * Submission values, kept apart from the labels shown on screen; each starts empty, which
     * validateInput reads as not yet chosen.
     */
    private String provinceName = "";
    private String cityName = "";
    private String districtName = "";
    /**
     * "1" when the open button is checked and "0" for the close button, written by
     * onCheckedChanged; stays empty until a button is checked by the user or by populateFields.
     */
    private String status = "";
    /**
     * These three hold "1" or "0", set from a picker choice or copied from the saved listing.
     */
    private String hasSalary = "";
    private String hasBank = "";
    private String hasSocialSecurity = "";
    private String duration = "";
    private String mortgage = "";
    private String repayMethod = "";
    private String typeId = "";
    /**
     * Last picker result, passed back to the address dialog so it opens on the previous choice;
     * populateFields sets only the name strings, so these stay null in edit mode until the user
     * picks.
     */
    private ProvinceObj selectedProvince;
    private ProvinceObj selectedCity;
    private ProvinceObj selectedDistrict;
    /**
     * Option lists for the four picker dialogs, filled only by a successful loadBorrowTypes
     * response and null before it.
     */
    private List<BorrowTypeAllObj.TypeBean> types;
    private List<BorrowTypeAllObj.TermBean> terms;
    private List<BorrowTypeAllObj.MortgageBean> mortgages;
    private List<BorrowTypeAllObj.ModeBean> modes;

    /**
     * Launches the screen with the listing id under the "bid" extra; pass an empty id to post a
     * new listing.
     */
    public static void start(Context context,String bid){
        Intent intent = new Intent(context,BorrowMineReleaseActivity.class);
        intent.putExtra("bid",bid);
        context.startActivity(intent);
    }

    /**
     * Must run before initTitle, because initTitle branches on borrowId.
     */
    private void getBidFromIntent(){
        borrowId = getIntent().getStringExtra("bid");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_mine_release);
        // Views must be bound before any of them are touched below.
        ButterKnife.bind(this);
        getBidFromIntent();
        initTitle();
        // Registered before any edit data arrives, so the radio checks made in populateFields also
        // reach onCheckedChanged.
        rgStatus.setOnCheckedChangeListener(this);

        loadTipText();
        loadBorrowTypes();
    }

    /**
     * Copies a saved listing into the form, setting each code field as well as its label so that a
     * resubmission without changes still passes validateInput.
     */
    private void populateFields(BorrowEditObj editObj){
        typeId = editObj.getTypeID();
        tvType.setText(editObj.getTypeName());

        tvReasonContent.setText(editObj.getAuditreason());
        tvMobile.setText(editObj.getPhone());

        provinceName = editObj.getProvince();
        cityName = editObj.getCity();
        districtName = editObj.getDistrict();
        // The three names are joined with hyphens, e.g. province A, city B and district C show as
        // "A-B-C".
        tvArea.setText(String.format("%s-%s-%s",editObj.getProvince(),editObj.getCity(),editObj.getDistrict()));
        etMoney.setText(editObj.getAmount());

        duration = editObj.getDuration();
        // The stored value is a month count shown with a months suffix, e.g. "12" shows as "12个月".
        tvDuration.setText(String.format("%s个月",editObj.getDuration()));

        mortgage = editObj.getMortgage();
        // Code "1" shows the house label and "2" the car label; any other code falls to the
        // "other" label while the raw code is kept in mortgage.
        if (editObj.getMortgage().equals("1")){
            tvPledge.setText("房");
        } else if (editObj.getMortgage().equals("2")){
            tvPledge.setText("车");
        } else {
            tvPledge.setText("其他");
        }
        tvSource.setText(editObj.getSource());
        status = editObj.getStatus();
        // Only "1" checks the open button; every other status checks the close button. The
        // listener then writes the same code back into status.
        if (editObj.getStatus().equals("1")){
            rbOpen.setChecked(true);
            rbClose.setChecked(false);
        } else {
            rbOpen.setChecked(false);
            rbClose.setChecked(true);
        }
        etReason.setText(editObj.getRequest_reason());

        // The numeric repay method is kept as a string so it can be sent with the other string
        // fields, e.g. 2 becomes "2".
        repayMethod = String.valueOf(editObj.getRepay_method());

        // 1 shows the bank-card label, 2 shows the second channel label, and any other number
        // shows the third.
        if (editObj.getRepay_method() == 1){
            tvRefuse.setText("银行卡");
        } else if (editObj.getRepay_method() == 2){
            tvRefuse.setText("支付宝");
        } else {
            tvRefuse.setText("微信");
        }

        // For each of the three yes/no fields, only "1" shows the "有" label; anything else shows
        // "无".
        hasBank = editObj.getIsbank();
        if (editObj.getIsbank().equals("1")){
            tvBank.setText("有");
        } else {
            tvBank.setText("无");
        }

        hasSalary = editObj.getIssalary();
        if (editObj.getIssalary().equals("1")){
            tvSalary.setText("有");
        } else {
            tvSalary.setText("无");
        }

        hasSocialSecurity = editObj.getIswages();
        if (editObj.getIswages().equals("1")){
            tvSocialSecurity.setText("有");
        } else {
            tvSocialSecurity.setText("无");
        }
    }

    /**
     * Single click handler for the back button, every picker row and the confirm button; each
     * picker callback updates the visible text and the code field together.
     */
    @OnClick({R.id.iv_back, R.id.cl_borrow_type, R.id.cl_borrow_area, R.id.cl_borrow_duration, R.id.cl_borrow_pledge, R.id
            .cl_borrow_refuse, R.id.cl_borrow_salary, R.id.cl_borrow_bank, R.id.cl_borrow_social_security, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_borrow_type:
                // The lambda parameter typeId shadows the field, hence this.typeId on assignment.
                BorrowTypeDialog.create(getContext(), (position, value, itemView, typeId) -> {
                    tvType.setText(value);
                    this.typeId = typeId;
                },types).show();
                break;
            case R.id.cl_borrow_area:
                showAreaPicker();
                break;
            case R.id.cl_borrow_duration:
                TermDialog.create(getContext(),(position, value, itemView, duration) -> {
                    tvDuration.setText(value);
                    this.duration = duration;
                },terms).show();
                break;
            case R.id.cl_borrow_pledge:
                MortgageDialog.create(getContext(),(position, value, itemView, mortgage) -> {
                    tvPledge.setText(value);
                    this.mortgage = mortgage;
                },mortgages).show();
                break;
            case R.id.cl_borrow_refuse:
                BorrowModeDialog.create(getContext(),(position, value, itemView, repayMethod) -> {
                    tvRefuse.setText(value);
                    this.repayMethod = repayMethod;
                },modes).show();
                break;
            case R.id.cl_borrow_salary:
                // The same yes/no dialog serves the salary, bank and social security rows. Only
                // the exact value "有" maps to "1"; every other choice maps to "0".
                NullTypeDialog.create(getContext(),(position, value, itemView) -> {
                    tvSalary.setText(value);
                    if (value.equals("有")){
                        hasSalary = "1";
                    } else {
                        hasSalary = "0";
                    }
                }).show();
                break;
            case R.id.cl_borrow_bank:
                NullTypeDialog.create(getContext(),(position, value, itemView) -> {
                    tvBank.setText(value);
                    if (value.equals("有")){
                        hasBank = "1";
                    } else {
                        hasBank = "0";
                    }
                }).show();
                break;
            case R.id.cl_borrow_social_security:
                NullTypeDialog.create(getContext(),(position, value, itemView) -> {
                    tvSocialSecurity.setText(value);
                    if (value.equals("有")){
                        hasSocialSecurity = "1";
                    } else {
                        hasSocialSecurity = "0";
                    }
                }).show();
                break;
            case R.id.tv_confirm:
                submitBorrow();
                break;
            default:
                break;
        }
    }

    /**
     * With an empty id, the screen shows the new-posting title and hides the section that shows
     * the saved audit reason. Otherwise it shows the edit title, relabels confirm, and requests
     * the saved listing.
     */
    private void initTitle(){
        if (StringUtils.isEmpty((CharSequence) borrowId)){
            tvTitle.setText(R.string.home_grid_send_borrow);
            clReason.setVisibility(View.GONE);
        } else {
            tvTitle.setText(R.string.edit_borrow);
            tvConfirm.setText(R.string.release_again);
            loadEditData();
        }
    }

    /**
     * Fetches every picker option list in one request; a failed response keeps the old lists and
     * shows the server message.
     */
    public void loadBorrowTypes() {
        this.addDisposable(netClient.getBorrowTypes().compose(RxSchedulers
                .ioToMain()).subscribe(response -> {
            if (response.success()) {
                types = response.getData().getType();
                terms = response.getData().getTerm();
                mortgages = response.getData().getMortgage();
                modes =  response.getData().getMode();
            } else {
                ToastUtils.show4(this.getContext(), response.getMessage());
            }
        }, error -> {
            ErrorHandler.handle("BorrowMineReleaseActivity", error);
        }));
    }

    /**
     * Fills the scrolling tip banner, and is called again from onResume so the text is refreshed
     * whenever the screen returns.
     */
    public void loadTipText(){
        this.addDisposable(netClient.getBorrowHeadedText("7").compose(RxSchedulers
                .ioToMain()).subscribe(response -> {
            if (response.success()) {
               tvTip.setContent(response.getData().getTitle());
            } else {
                ToastUtils.show4(this.getContext(), response.getMessage());
            }
        }, error -> {
            ErrorHandler.handle("BorrowMineReleaseActivity", error);
        }));
    }

    /**
     * Checks fields in on-screen order and stops at the first gap, showing one toast for it, so
     * only one problem is reported per tap.
     */
    private boolean validateInput(){
        if (TextUtils.isEmpty(typeId.toString())){
            ToastUtils.show4(getContext(),"请选择贷款类型信息");
            return false;
        }
        if (TextUtils.isEmpty(etMoney.getText().toString())){
            ToastUtils.show4(getContext(),"请输入申贷金额信息");
            return false;
        }

        // The phone must pass StringUtils.isMobile, not merely be non-empty.
        if (!StringUtils.isMobile((CharSequence) tvMobile.getText().toString())){
            ToastUtils.show4(getContext(),"请输入联系电话信息");
            return false;
        }
        // Province, city and district are checked separately but share one message, since all
        // three come from the same area picker.
        if (TextUtils.isEmpty(provinceName.toString())){
            ToastUtils.show4(getContext(),"请选择所在地区信息");
            return false;
        }
        if (TextUtils.isEmpty(cityName.toString())){
            ToastUtils.show4(getContext(),"请选择所在地区信息");
            return false;
        }
        if (TextUtils.isEmpty(districtName.toString())){
            ToastUtils.show4(getContext(),"请选择所在地区信息");
            return false;
        }
        if (TextUtils.isEmpty(duration.toString())){
            ToastUtils.show4(getContext(),"请选择还款期限信息");
            return false;
        }
        if (TextUtils.isEmpty(mortgage.toString())){
            ToastUtils.show4(getContext(),"请选择抵押物品信息");
            return false;
        }
        if (TextUtils.isEmpty(repayMethod.toString())){
            ToastUtils.show4(getContext(),"请选择还款方式信息");
            return false;
        }
        if (TextUtils.isEmpty(tvSource.getText().toString())){
            ToastUtils.show4(getContext(),"请输入还款来源信息");
            return false;
        }
        if (TextUtils.isEmpty(hasSalary.toString())){
            ToastUtils.show4(getContext(),"请选择打卡工资信息");
            return false;
        }
        if (TextUtils.isEmpty(hasBank.toString())){
            ToastUtils.show4(getContext(),"请选择银行流水信息");
            return false;
        }
        if (TextUtils.isEmpty(hasSocialSecurity.toString())){
            ToastUtils.show4(getContext(),"请选择社保公积金信息");
            return false;
        }
        if (TextUtils.isEmpty(status.toString())){
            ToastUtils.show4(getContext(),"请选择产品状态信息");
            return false;
        }
        if (TextUtils.isEmpty(etReason.getText().toString())){
            ToastUtils.show4(getContext(),"请填写借款说明信息");
            return false;
        }
        // Runs after the emptiness check, so a reason of 1 to 4 characters gets this message, e.g.
        // "abcd" (length 4) is rejected and "abcde" passes.
        if (etReason.getText().toString().length() < 5){
            ToastUtils.show4(getContext(),"请输入至少5个字");
            return false;
        }

        return true;
    }

    /**
     * The same request serves both posting and editing: borrowId is empty for a new listing and
     * set for an edit.
     */
    private void submitBorrow(){
        if (validateInput()){
            // Disabled before sending so a second tap cannot start a duplicate request while this
            // one is pending.
            tvConfirm.setEnabled(false);
            // Arguments are positional and must follow the releaseBorrow parameter order; here
            // hasBank comes before hasSalary.
            this.addDisposable(netClient.releaseBorrow(borrowId,
                    typeId,
                    etMoney.getText().toString(),
                    tvMobile.getText().toString(),
                    provinceName,
                    cityName,
                    districtName,
                    duration,
                    mortgage,
                    repayMethod,
                    tvSource.getText().toString(),
                    hasBank,
                    hasSalary,
                    hasSocialSecurity,
                    etReason.getText().toString(),
                    status).compose(RxSchedulers
                    .ioToMain()).subscribe(response -> {
                if (response.success()) {
                    // On success, the button is re-enabled and the screen closed only when the
                    // user confirms the success dialog.
                    final SuccessDialog dialog = SuccessDialog.create(getContext(),response.getMessage());
                    dialog.setSubmitListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvConfirm.setEnabled(true);
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    // Both the failure branch and the error handler re-enable the button so the
                    // user can correct the form and resubmit.
                    tvConfirm.setEnabled(true);
                    ToastUtils.show4(this.getContext(), response.getMessage());
                }
            }, error -> {
                tvConfirm.setEnabled(true);
                ErrorHandler.handle("BorrowMineReleaseActivity", error);
            }));
        }
    }

    /**
     * Reopens the dialog on the previous selection when there is one. Both callbacks store all
     * three levels and then refresh the label and names.
     */
    private void showAreaPicker() {
        if (selectedProvince != null) {
            AddressSelectorDialog.createWithSelection(this,((province, city, district) ->{
                selectedProvince = province;
                selectedCity = city;
                selectedDistrict = district;
                updateAreaText();
            }), selectedProvince, selectedCity, selectedDistrict).show();
        } else {
            AddressSelectorDialog.create(this,((province, city, district) ->{
                selectedProvince = province;
                selectedCity = city;
                selectedDistrict = district;
                updateAreaText();
            })).show();
        }
    }

    private void updateAreaText() {
        // Leaves the label and the three names unchanged unless all three levels are present.
        if ((selectedProvince == null) || (selectedDistrict == null) || (selectedCity == null)) {
            return;
        }
        tvArea.setText(selectedProvince.getName() + "-" + selectedCity.getName() + "-" + selectedDistrict.getName());
        provinceName = selectedProvince.getName();
        cityName = selectedCity.getName();
        districtName = selectedDistrict.getName();
    }

    private void loadEditData(){
        requestBorrowDetail();
    }

    /**
     * Maps the two radio buttons to status codes; any other id leaves status as it is.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.rb_open:
                status = "1";
                break;
            case R.id.rb_close:
                status = "0";
                break;
            default:
                break;
        }
    }

    /**
     * Passes the response data straight to populateFields; errors go to ErrorHandler and leave the
     * form as it is.
     */
    private void requestBorrowDetail() {
        this.addDisposable(netClient.getBorrowEdit(borrowId).compose(RxSchedulers
                .ioToMain()).subscribe(response -> {
            BorrowEditObj bean = response.getData();
            populateFields(bean);
        }, error -> {
            ErrorHandler.handle("BorrowMineReleaseActivity", error);
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTipText();
    }

    /**
     * Stops the tip banner scrolling while the screen is not in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        tvTip.stopScroll();
    }
}
