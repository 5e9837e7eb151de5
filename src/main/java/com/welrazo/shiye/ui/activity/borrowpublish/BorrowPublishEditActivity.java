/*
 * Lets the user fill in and submit a borrowing request, either blank or prefilled from a passed-in
 * detail object, with an area, a contact phone and an on/off publish switch. A caller opens it
 * through start and waits for a result. onCreate reads the extras and prefills the form, and every
 * onResume refetches three verification statuses whose labels also act as buttons into
 * RealNameAutherActivity. The status ints, the area names and the switch state are fields shared
 * by the click handler, the area picker callback and submit. submit validates the inputs in a
 * fixed order, sends them as a string map and closes the screen on success.
 */
package com.welrazo.shiye.ui.activity.borrowpublish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BorrowTypeStatusObj;
import com.welrazo.shiye.beans.ProvinceObj;
import com.welrazo.shiye.presenter.LoanPresenterImpl;
import com.welrazo.shiye.net.responseV2.borrowpublish.BorrowPublishDetailObj;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.personal.RealNameAutherActivity;
import com.welrazo.shiye.ui.dialog.AddressSelectorDialog;
import com.welrazo.shiye.ui.support.event.ValueEvent;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BorrowPublishEditActivity extends BaseActivity{

    @BindView(R.id.et_money_activity_borrow_publish)
    EditText moneyEt;

    @BindView(R.id.tv_area_activity_borrow_publish)
    TextView areaTv;

    @BindView(R.id.tv_submit_activity_loan_publish_confime)
    TextView submitTv;

    @BindView(R.id.tv_wage_status)
    TextView wageTv;

    @BindView(R.id.tv_bank_detail_status)
    TextView bankTv;

    @BindView(R.id.tv_fund_status)
    TextView fundTv;

    @BindView(R.id.et_borrow_explain)
    EditText explainEt;

    @BindView(R.id.et_payoff_source)
    EditText sourceEt;

    @BindView(R.id.et_tel_input)
    EditText telEt;

    @BindView(R.id.iv_back)
    ImageView backIv;

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.iv_switch_status)
    ImageView switchStatus;

    @BindView(R.id.tv_limit_activity_loan_publish_confime)
    EditText durationEt;



    /**
     * Id of an existing request from the caller; when it is null or empty, submit sends an empty
     * bid instead.
     */
    private String bid;
    /**
     * Request being edited, or null for a new one; only fillFromDetail reads it.
     */
    private BorrowPublishDetailObj detail;

    /**
     * Sent to the server as typeId; it is -1 when the caller put no id extra.
     */
    private int typeId;

    /**
     * Last selection from the area picker, null until the dialog returns. fillFromDetail does not
     * set it, so editing a saved request still opens the picker with nothing preselected.
     */
    private ProvinceObj province;

    private ProvinceObj city;

    private ProvinceObj district;

    private LoanPresenterImpl api;

    /**
     * Statuses from the server for type ids 1, 2 and 3. They stay 0 until loadTypeStatuses
     * succeeds, so a click on a label before then takes the status-0 branch in onClick.
     */
    private int wageStatus, bankStatus, fundStatus;

    /**
     * Set in submit from the labels' text through statusToCode.
     */
    private int wageFlag, bankFlag, fundFlag;

    /**
     * Area names sent with the request. They are filled from detail or from the picker, and stay
     * empty for a new request until an area is picked.
     */
    private String provinceName = "", cityName = "", districtName = "";

    private boolean switchOn = true;

    /**
     * Publish state sent as status: 1 when the switch is on and 2 when it is off. It must be kept
     * in step with switchOn.
     */
    private int status = 1;

    /**
     * context is cast to Activity, so it must be an Activity or a ClassCastException is thrown.
     * The result returns to the caller's onActivityResult under requestCode.
     */
    public static void start(Context context, int typeId, BorrowPublishDetailObj detailObj, String bid, int requestCode) {


        Intent intent = new Intent(context, BorrowPublishEditActivity.class);

        intent.putExtra("id", typeId);


        intent.putExtra("bid", bid);

        // The bean extra is left out for a new request, so getParcelableExtra returns null in
        // onCreate and no prefill happens.
        if(detailObj != null){
            intent.putExtra("bean", detailObj);
        }

        ((Activity)context).startActivityForResult(intent, requestCode);

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_borrow_publish_confime);
        ButterKnife.bind(this);

        typeId = getIntent().getIntExtra("id", -1);

        bid = getIntent().getStringExtra("bid");

        detail = getIntent().getParcelableExtra("bean");

        api = new LoanPresenterImpl(this);

        titleTv.setText("需求发布");

        if(detail != null){

            fillFromDetail();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Refetched on every resume, not only once in onCreate, so the labels pick up changes made
        // in RealNameAutherActivity after the user returns from it.
        loadTypeStatuses();

    }

    private void fillFromDetail(){

        // String concatenation turns each detail value into text, whatever its type.
        moneyEt.setText(detail.getAmount() + "");
        durationEt.setText(detail.getDuration() + "");
        telEt.setText(detail.getPhone());
        // The prefilled label joins the three names with no separator, while updateAreaText joins
        // them with dashes.
        areaTv.setText(detail.getProvince() + detail.getCity() + detail.getDistrict());
        sourceEt.setText(detail.getSource() + "");
        explainEt.setText(detail.getRequestReason() + "");
        provinceName = detail.getProvince();
        cityName = detail.getCity();
        districtName = detail.getDistrict();
        status = detail.getStatus();
        // The switch flag follows the stored status, so a toggle in onClick starts from the saved
        // state. A status other than 1 or 2 sets switchOn to false but leaves the image from the
        // layout.
        switchOn = status == 1;

        switch (detail.getStatus()){
            case 1:
                switchStatus.setImageResource(R.drawable.borrow_publish_open);
                break;

            case 2:
                switchStatus.setImageResource(R.drawable.borrow_publish_close);
                break;
        }



    }

    private void loadTypeStatuses(){

        // Only a successful, non-empty list is applied. The error consumer does nothing, so after
        // a failure the labels and status fields keep their previous values.
        api.loadBorrowTypeStatus(new Consumer<BaseResponse<List<BorrowTypeStatusObj>>>() {
            @Override
            public void accept(BaseResponse<List<BorrowTypeStatusObj>> response) throws Exception {

                if(response.isSuccess() && response.getData().size() > 0){
                    applyTypeStatuses(response.getData());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

    }

    /**
     * Matches each entry by id: id 1 updates wageTv and wageStatus, id 2 bankTv and bankStatus, id
     * 3 fundTv and fundStatus. Other ids are skipped, and a type absent from the list keeps its
     * old values. Example: an entry with id 2 and status 1 sets bankTv to 有 and bankStatus to 1.
     */
    private void applyTypeStatuses(List<BorrowTypeStatusObj> statuses){

        for(int i = 0; i < statuses.size(); i++){
            if(statuses.get(i).getId() == 1){




                wageTv.setText(statusText(statuses.get(i).getStatus()));

                this.wageStatus = statuses.get(i).getStatus();
            }else if(statuses.get(i).getId() == 2){
                bankTv.setText(statusText(statuses.get(i).getStatus()));

                this.bankStatus = statuses.get(i).getStatus();
            }else if(statuses.get(i).getId() == 3){
                fundTv.setText(statusText(statuses.get(i).getStatus()));

                this.fundStatus = statuses.get(i).getStatus();
            }
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_limit_activity_loan_publish_confime,
            R.id.tv_area_activity_borrow_publish, R.id.tv_wage_status,
            R.id.tv_bank_detail_status, R.id.tv_fund_status,
            R.id.tv_submit_activity_loan_publish_confime, R.id.iv_switch_status})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit_activity_loan_publish_confime:
                submit();
                break;

            case R.id.tv_area_activity_borrow_publish:
                showAreaPicker();
                break;

            // Each status label acts on its stored status. 0 opens RealNameAutherActivity with
            // false, 3 opens it with true, 2 only shows the under-review toast, and 1 or any other
            // value does nothing. The three labels differ only in the arguments they pass to
            // start.
            case R.id.tv_wage_status:

                if(wageStatus == 0){
                    RealNameAutherActivity.start(this, 4, "", "",false, 1);
                }else if(wageStatus == 3){
                    RealNameAutherActivity.start(this, 4, "", "",  true, 1);
                }else if(wageStatus == 2){
                    ToastUtils.show4(this, "审核中");
                }
                break;
            case R.id.tv_bank_detail_status:

                if(bankStatus == 0){
                    RealNameAutherActivity.start(this, 4, "", "", false, 2);
                }else if(bankStatus == 3){

                    RealNameAutherActivity.start(this, 4, "", "",  true, 2);
                }else if(bankStatus == 2){
                    ToastUtils.show4(this, "审核中");
                }

                break;

            case R.id.tv_fund_status:

                if(fundStatus == 0){
                    RealNameAutherActivity.start(this, 3, "", "", false, 0);
                }else if(fundStatus == 3){
                    RealNameAutherActivity.start(this, 3, "", "", true,0);
                }else if(fundStatus == 2){
                    ToastUtils.show4(this, "审核中");
                }
                break;

            case R.id.iv_switch_status:

                // Inverts the switch and keeps status in step: on gives 1 and off gives 2.
                switchOn = switchOn? false :true;

                if(switchOn){
                    switchStatus.setImageResource(R.drawable.borrow_publish_open);
                    status = 1;
                }else{
                    switchStatus.setImageResource(R.drawable.borrow_publish_close);
                    status = 2;
                }
                break;

        }
    }

    /**
     * Reads and trims the inputs, then checks them in order: amount, phone presence and format,
     * duration, area, repayment source, explanation. It stops at the first failure with a toast,
     * and sends the request only when every check passes.
     */
    private void submit(){

        String amount = moneyEt.getText().toString().trim();

        String duration = durationEt.getText().toString().trim();
        String phone = telEt.getText().toString().trim();


        String source = sourceEt.getText().toString().trim();

        // Derived from the labels' current text. statusText only ever writes 有 or 去认证, which map
        // to 1 and 0.
        wageFlag = statusToCode(wageTv.getText().toString());
        bankFlag = statusToCode(bankTv.getText().toString());
        fundFlag = statusToCode(fundTv.getText().toString());

        String reason = explainEt.getText().toString().trim();

        // Only emptiness is checked here, not whether the amount is a number.
        if(TextUtils.isEmpty(amount)){
            ToastUtils.show4(this, "金额不能为空");
            return;
        }



        if(TextUtils.isEmpty(phone)){
            ToastUtils.show4(this, "手机号码不能为空");
            return;
        }else{
            if(!StringUtils.isMobile((CharSequence) phone)){
                ToastUtils.show4(this, "手机号码格式不对");
                return;
            }
        }

        if(TextUtils.isEmpty(duration)){
            ToastUtils.show4(this, "请选择贷款期限");
            return;
        }


        // The area counts as unset only while its label reads exactly 请选择. Any other text passes,
        // including a prefilled area.
        if(TextUtils.equals("请选择", areaTv.getText().toString().trim())){
            ToastUtils.show4(this, "请选择所在地区");
            return;
        }

        if(TextUtils.isEmpty(source)){
            ToastUtils.show4(this, "请填写还款来源");
            return;
        }

        if(TextUtils.isEmpty(reason)){
            ToastUtils.show4(this, "请填写借款说明");
            return;
        }



        // Every value is sent as a string, with ints converted through + "". isBank, isFlow and
        // isWages carry the statuses from loadTypeStatuses; for example, a wage status of 2 sends
        // isWages=2.
        Map<String, String> params = new HashMap<>();

        params.put("amount", amount);

        params.put("typeId", typeId +"");

        params.put("phone", phone);

        params.put("province", provinceName);

        params.put("city", cityName);

        params.put("district", districtName);

        params.put("source", source);

        params.put("duration", duration);

        params.put("isBank", bankStatus +"");

        params.put("isFlow", fundStatus +"");

        params.put("isWages", wageStatus +"");

        params.put("requestReason", reason);

        params.put("status", status+"");


        // The bid key is always present: it holds the given id for an edit and an empty string
        // otherwise.
        if(!TextUtils.isEmpty(bid)) {
            params.put("bid", bid);
        }else {
            params.put("bid", "");
        }

        api.submitPublish(params, new Consumer<BaseResponse<Object>>() {
            @Override
            public void accept(BaseResponse<Object> response) throws Exception {

                // On success the screen posts a `ValueEvent` with value 1 and returns result code
                // 88 to the caller. Network errors show a failure message.
                if(response.getStatus() == BaseResponse.STATUS_SUCCESS){
                    ToastUtils.show4(BorrowPublishEditActivity.this, "发布成功");
                    ValueEvent event = new ValueEvent();
                    event.setValue(1);
                    EventBus.getDefault().post(event);
                    setResult(88);
                    finish();
                }else{
                    // A non-success status shows the server's message and keeps the screen open,
                    // so the user can submit again.
                    ToastUtils.show4(BorrowPublishEditActivity.this, response.getMessage());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.show4(BorrowPublishEditActivity.this, "发布失败");
            }
        });

    }


    /**
     * Maps label text back to a code: 有 gives 1, 审核中 2, 失败 3 and 无 0. Any other text, such as 去认证,
     * also gives 0.
     */
    private int statusToCode(String status){

        switch (status){
            case "有":
                return 1;
            case "审核中":
                return 2;
            case "失败":
                return 3;
            case "无":
                return 0;

        }

        return 0;
    }

    private void showAreaPicker(){

        // After a previous pick the dialog opens preselected on it; otherwise it opens fresh. Both
        // callbacks store all three levels and then refresh the label.
        if(province != null){

            AddressSelectorDialog dialog = AddressSelectorDialog.createWithSelection(this, (p, c, d) -> {
                province = p;
                city = c;
                district = d;
                updateAreaText();
            }, province,city, district);

            dialog.show();



        }else{

            AddressSelectorDialog dialog = AddressSelectorDialog.create(this,(p, c, d) -> {
                province = p;
                city = c;
                district = d;
                updateAreaText();
            });

            dialog.show();
        }


    }

    private void updateAreaText(){

        // The label and the names that submit sends change only when all three levels are
        // non-null; otherwise the earlier values stay. Example: province A, city B and district C
        // show as A-B-C.
        if(province != null && district != null && city != null){
            areaTv.setText(province.getName() + "-"  + city.getName() + "-"  + district.getName() );


            provinceName = province.getName();
            cityName = city.getName();
            districtName = district.getName();

        }
    }

    /**
     * Only status 1 gives 有; every other value, including 0, 2 and 3, shows 去认证.
     */
    private String statusText(int status){
        switch (status){
            case 1:
                return "有";
            default:
                return "去认证";
        }
    }

}
