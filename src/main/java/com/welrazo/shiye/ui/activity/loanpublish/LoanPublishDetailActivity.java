/*
 * Shows one published loan product. The screen reads a type id from its starting intent, asks
 * LoanPresenterImpl for the product, and fills its views from the reply in showDetail. Condition
 * ids in the product are turned into names through a fixed ten-entry list and shown in a
 * three-column grid. Tapping the status image sends the opposite listing state to the server and,
 * on success, reloads the product. The save button opens the edit screen with request code 66, and
 * a result of 88 from it closes this screen.
 */
package com.welrazo.shiye.ui.activity.loanpublish;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.presenter.LoanPresenterImpl;
import com.welrazo.shiye.net.responseV2.borrowpublish.LoanPublishDetailObj;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.borrowpublish.LoanDetailDataAdapter;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.DateUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LoanPublishDetailActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.product_icon)
    ImageView productIcon;
    @BindView(R.id.tv_product_type)
    TextView productNameTv;
    @BindView(R.id.tv_release_time)
    TextView releaseTv;
    @BindView(R.id.iv_check_status)
    ImageView checkStatusIv;
    @BindView(R.id.tv_amount_service_loan)
    TextView amountTv;
    @BindView(R.id.service_loan_date)
    TextView dateLoanTv;
    @BindView(R.id.tv_pay_method)
    TextView payMethodTv;
    @BindView(R.id.tv_down_date)
    TextView downDateTv;
    @BindView(R.id.tv_process_loan)
    TextView processTv;
    @BindView(R.id.tv_remark_loan)
    TextView remarkTv;
    @BindView(R.id.tv_info_loan)
    RecyclerView recycleInfo;
    @BindView(R.id.iv_product_status_isdisplay)
    ImageView statusDisplayIv;
    @BindView(R.id.tv_advance_service)
    TextView advanceTv;
    @BindView(R.id.iv_record_isdisplay)
    ImageView recordIv;
    @BindView(R.id.tv_commission_service)
    TextView commissionTv;
    @BindView(R.id.tv_qualification)
    TextView qualifiTv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.li_reson)
    LinearLayout reasonRl;

    /**
     * Index i holds the name for condition id i+1. It is filled once in onCreate, before any load,
     * so showDetail can look names up.
     */
    private List<String> conditionNames = new ArrayList<>();
    /**
     * Parallel to selectedIds: position k of each list describes the same condition, and both are
     * handed to the grid adapter together.
     */
    private List<String> selectedNames = new ArrayList<>();
    private List<String> selectedIds = new ArrayList<>();

    @BindView(R.id.tv_fail_reason)
    TextView failReasonTv;
    @BindView(R.id.tv_save)
    TextView modifyTv;
    private LoanPresenterImpl publishService;
    /**
     * Key of the product on this screen, used for every reload and status update; it is 0 when the
     * intent carries no "typeId" extra.
     */
    private int loanTypeId;
    /**
     * Last product shown; it is passed as is to the edit screen.
     */
    private LoanPublishDetailObj detail;
    private LoanDetailDataAdapter infoAdapter;
    /**
     * True only when the last loaded status was 1. A status other than 1 or 2 keeps the earlier
     * value, which starts as false.
     */
    private boolean open;
    /**
     * Set after a successful status change, so later reloads skip rebuilding the condition grid.
     */
    private boolean modified;
    /**
     * Condition id string with at most one trailing comma removed.
     */
    private String conditionIds;

    /**
     * Launches this screen for the given product; the id travels under the "typeId" extra that
     * onCreate reads back.
     */
    public static void start(Context context,int loanTypeId){
        Intent intent=new Intent(context,LoanPublishDetailActivity.class);
        intent.putExtra("typeId",loanTypeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_publish_detail);
        ButterKnife.bind(this);
        titleTv.setText("产品信息");
        publishService=new LoanPresenterImpl(this);
        loanTypeId = getIntent().getIntExtra("typeId", 0);
        infoAdapter=new LoanDetailDataAdapter(this);
        recycleInfo.setLayoutManager(new GridLayoutManager(this,3));
        recycleInfo.setAdapter(infoAdapter);
        // The name list must be filled before loadDetail, since the success path maps condition
        // ids through it.
        initConditionNames();
        loadDetail();
    }

    private void loadDetail(){
        publishService.loadLoanPublishDetail(loanTypeId, new Consumer<BaseResponse<LoanPublishDetailObj>>() {
            @SuppressLint("LongLogTag")
            @Override
            public void accept(BaseResponse<LoanPublishDetailObj> detailBaseResponse) throws Exception {
                // The loading indicator is dismissed for every reply. A reply that is not a
                // success leaves the views unchanged.
                dismissLoading();
                if(detailBaseResponse.isSuccess()){
                    showDetail(detailBaseResponse.getData());
                    dismissLoading();
                }
            }
        }, new Consumer<Throwable>() {
            @SuppressLint("LongLogTag")
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissLoading();
            }
        });
    }

    /**
     * Copies each product field into its view, appending "" so non-string values show as text, and
     * shows ranges such as the amount as "from-to". The switches below set icons for known codes
     * only; any other code leaves that view as it was.
     */
    private void showDetail(LoanPublishDetailObj detail) {
        this.detail=detail;
        productNameTv.setText(detail.getTitle()+"");
        releaseTv.setText(DateUtils.formatDate(detail.getCreateTime()));
        amountTv.setText(detail.getFormAmount()+"-"+detail.getToAmount());
        dateLoanTv.setText(detail.getFormDuration()+"-"+detail.getToDuration());
        payMethodTv.setText(detail.getRepayMethod()+"");
        downDateTv.setText(detail.getReleaseTime()+"");
        processTv.setText(detail.getProcedures()+"");
        remarkTv.setText(detail.getNote()+"");
        advanceTv.setText(detail.getPrepayName()+"");
        commissionTv.setText(String.valueOf(detail.getFee()));
        qualifiTv.setText(detail.getRequirement()+"");
        // The grid is rebuilt only on loads that do not follow a status change, and only when the
        // product has condition ids.
        if(!modified&&!TextUtils.isEmpty(detail.getConditionid())){
             // For example "1,3," becomes "1,3", which splits into "1" and "3".
             if(detail.getConditionid().endsWith(",")) {
                 conditionIds = detail.getConditionid().substring(0, detail.getConditionid().length() - 1);
             } else {
                 conditionIds = detail.getConditionid();
             }
            String[] arr = conditionIds.split(",");
            selectedNames.clear();
            selectedIds.clear();
            for (int i = 0; i < arr.length; i++) {
                // Ids are 1-based: "1" maps to the first name and "3" to the third. An id that is
                // not a number, or lies outside 1 to 10, throws.
                selectedNames.add(conditionNames.get(Integer.parseInt(arr[i])-1));
                selectedIds.add(arr[i]);
            }
            infoAdapter.setData(selectedIds,selectedNames);
        }
        switch (detail.getTypeId()){
            case 2:
                productIcon.setImageResource(R.drawable.borrow_publis_family_loan);
                break;
            case 3:
                productIcon.setImageResource(R.drawable.borrow_publish_car_loan);
                break;
            case 4:
                productIcon.setImageResource(R.drawable.borrow_publish_credit_loan);
                break;
            case 5:
                productIcon.setImageResource(R.drawable.borrow_publish_company_loan);
                break;
            case 7:
                productIcon.setImageResource(R.drawable.borrow_publish_shortterm_loan);
                break;
            case 8:
                productIcon.setImageResource(R.drawable.borrow_publish_other_loan);
                break;
        }
        // Audit states 1 and 3 hide the reason row. State 2 shows it with the server's reason when
        // one is present, and reveals the edit button.
        switch (detail.getAuditstate()){
            case 1:
                checkStatusIv.setImageResource(R.drawable.borrow_publish_check_access);
                reasonRl.setVisibility(View.GONE);
                break;
            case 2:
                checkStatusIv.setImageResource(R.drawable.borrow_publish_check_fail);
                reasonRl.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(detail.getAuditreason())) {
                    failReasonTv.setText(detail.getAuditreason());
                }
                modifyTv.setVisibility(View.VISIBLE);
                modifyTv.setText("修改");
                break;
            case 3:
                checkStatusIv.setImageResource(R.drawable.borrow_publish_check_process);
                reasonRl.setVisibility(View.GONE);
                break;
        }
        switch (detail.getStatus()){
            case 1:
                open=true;
                statusDisplayIv.setImageResource(R.drawable.borrow_publish_open);
                break;
            case 2:
                open=false;
                statusDisplayIv.setImageResource(R.drawable.borrow_publish_close);
                break;
        }
        switch (detail.getIsRecord()){
            case 1:
                recordIv.setImageResource(R.drawable.borrow_publish_open);
                break;
            case 2:
                recordIv.setImageResource(R.drawable.borrow_publish_close);
                break;
        }
    }

    /**
     * Receives taps from the status image and the save button, both wired in the view binding.
     */
    @OnClick({R.id.iv_product_status_isdisplay,R.id.tv_save})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_product_status_isdisplay:
                // Passes 1 when the product is listed and 2 when it is not. toggleStatus sends the
                // other value, so the request asks for the opposite of the current state.
                if(open) {
                    toggleStatus(loanTypeId,1);
                }else{
                    toggleStatus(loanTypeId,2);
                }
                break;
            case R.id.tv_save:
                // Request code 66 is the one onActivityResult checks before closing this screen.
                LoanPublishEditActivity.start(this,loanTypeId,detail,66);
                break;
        }
    }


    /**
     * 初始化征信条件列表名称
     */
    public void initConditionNames() {
        conditionNames.add("实名认证");
        conditionNames.add("结婚证");
        conditionNames.add("社保公积金");
        conditionNames.add("工资卡/银行流水");
        conditionNames.add("车辆信息");
        conditionNames.add("房产信息");
        conditionNames.add("辅助信用信息");
        conditionNames.add("征信报告");
        conditionNames.add("商业保险");
        conditionNames.add("贷款记录");
    }

    /**
     * 产品上下架
     */
    public void toggleStatus(int loanTypeId,int status){
        // Flips the state code: 1 becomes 2 and any other value becomes 1. For example, an open
        // product is passed 1 and sent 2, which showDetail shows as closed.
        int copy = status==1?2:1;
        publishService.updateLoanHistory(2, copy, loanTypeId, new Consumer<BaseResponse<Object>>() {
            @Override
            public void accept(BaseResponse<Object> response) throws Exception {
                if (response.isSuccess()) {
                    // Within a successful reply, STATUS_SUCCESS reloads the product, and modified
                    // is set first so the reload keeps the current condition grid. Any other
                    // status shows the server's message.
                    if (response.getStatus() == BaseResponse.STATUS_SUCCESS) {
                        modified=true;
                       loadDetail();
                    } else {
                        ToastUtils.show4(LoanPublishDetailActivity.this, response.getMessage());
                    }
                }
                // A status of 0 shows the server's message whatever isSuccess returned.
                if(response.getStatus()==0){
                    ToastUtils.show4(LoanPublishDetailActivity.this,response.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A network or parse failure shows a fixed retry message and leaves the screen
                // unchanged.
                ToastUtils.show4(LoanPublishDetailActivity.this, "操作失败，请稍后重试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the edit screen's reply with result 88 closes this screen. Any other result keeps
        // it open without a reload.
        if(requestCode==66&&resultCode==88){
            finish();
        }
    }
}
