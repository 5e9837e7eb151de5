/*
 * Shows one published borrow request, fetched by id, and lets the user flip its open/closed state
 * or open an editor for it. onCreate reads the id extra, builds the presenter and calls
 * loadDetail. On success, loadDetail hands the payload to showDetail, which fills the views and
 * caches the object and its status in fields. The edit button passes the cached detail on, and
 * toggleStatus flips the cached status. Coming back from the editor under request code 0x42 with
 * result code 88 finishes this screen.
 */
package com.welrazo.shiye.ui.activity.borrowpublish;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.presenter.LoanPresenterImpl;
import com.welrazo.shiye.net.responseV2.borrowpublish.BorrowPublishDetailObj;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;

import io.reactivex.functions.Consumer;

public class BorrowPublishDetailActivity extends BaseActivity {
    /**
     * Read from the "id" extra and defaults to -1 when the extra is absent; it is passed to the
     * presenter without any check.
     */
    private int borrowId;
    private LoanPresenterImpl api;
    /**
     * Last known open/closed status. showDetail sets it, and toggleStatus replaces it only after a
     * successful update; it stays 0 until the detail loads.
     */
    private int status;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.iv_icon_activity_my_borrow_publish_detail)
    ImageView iconIv;
    @BindView(R.id.tv_type_activity_my_borrow_publish_detail)
    TextView typeTv;
    @BindView(R.id.tv_save)
    TextView modifyTv;
    @BindView(R.id.iv_check_activity_borrow_detail)
    ImageView checkIv;
    @BindView(R.id.rl_reason_fail)
    RelativeLayout failRl;
    @BindView(R.id.tv_fail_reason_activity_my_borrow_publish)
    TextView failTv;
    @BindView(R.id.tv_amount_activity_my_borrow_publish_detail)
    TextView amountTv;
    @BindView(R.id.tv_time_activity_my_borrow_publish_detail)
    TextView timeTv;
    @BindView(R.id.tv_tel)
    TextView telTv;
    @BindView(R.id.tv_area_activity_my_publish_detail)
    TextView areaTv;
    @BindView(R.id.tv_source)
    TextView sourceTv;
    @BindView(R.id.iv_swtich_activity_my_borrow_publish_detail)
    ImageView swtichIv;
    @BindView(R.id.tv_borrow_explain)
    TextView borrowExplainTv;
    @BindView(R.id.ll_my_wage)
    LinearLayout wageLl;
    @BindView(R.id.ll_my_bank)
    LinearLayout banklLl;
    @BindView(R.id.ll_my_social)
    LinearLayout socialLl;
    @BindView(R.id.ll_my_info)
    LinearLayout myinfoLl;
    @BindView(R.id.view_my_info)
    View viewMyInfo;
    /**
     * Null until showDetail runs; the edit click reads it.
     */
    private BorrowPublishDetailObj detail = null;
    /**
     * Each flag is set true when its section is hidden and is never cleared; showDetail tests all
     * three together.
     */
    private boolean wagesHidden;
    private boolean bankHidden;
    private boolean socialHidden;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_borrow_publish_detail);
        // Binding must run before any of the annotated view fields, such as titleTv below, are
        // used.
        ButterKnife.bind(this);
        titleTv.setText("借款信息");
        borrowId = getIntent().getIntExtra("id", -1);
        api = new LoanPresenterImpl(this);
        loadDetail();
    }

    private void loadDetail() {
        // showDetail runs only when the response is isSuccess and also carries STATUS_SUCCESS. An
        // isSuccess response with another status toasts the server message, while a non-success
        // response or a thrown error is dropped with no feedback.
        api.loadPublishDetail(borrowId, new Consumer<BaseResponse<BorrowPublishDetailObj>>() {
            @Override
            public void accept(BaseResponse<BorrowPublishDetailObj> response) throws Exception {
                if (response.isSuccess()) {
                    if (response.getStatus() == BaseResponse.STATUS_SUCCESS) {
                        showDetail(response.getData());
                    } else {
                        ToastUtils.show4(BorrowPublishDetailActivity.this, response.getMessage());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    private void showDetail(BorrowPublishDetailObj detail) {
        this.detail = detail;
        typeTv.setText(detail.getTypeName());
        // Values are concatenated with a unit suffix, so an amount of 5 and a duration of 12
        // display as 5万 and 12个月.
        amountTv.setText(detail.getAmount() + "万");
        timeTv.setText(detail.getDuration() + "个月");
        // failTv first gets the request reason; audit state 2 below overwrites it with the audit
        // reason.
        failTv.setText(detail.getRequestReason());
        telTv.setText(StringUtils.formatPhone(detail.getPhone()));
        // Province, city and district are joined with no separator.
        areaTv.setText(detail.getProvince() + detail.getCity() + detail.getDistrict());
        sourceTv.setText(detail.getSource());
        borrowExplainTv.setText(detail.getRequestReason());

        // A flag value of 0 hides that section; any other value leaves it as the layout shows it.
        if (detail.getIsWages() == 0) {
            wageLl.setVisibility(View.GONE);
            wagesHidden = true;
        }
        if (detail.getIsBank() == 0) {
            banklLl.setVisibility(View.GONE);
            bankHidden = true;
        }
        if (detail.getIsFlow() == 0) {
            socialLl.setVisibility(View.GONE);
            socialHidden = true;
        }
        //如果三个信息都没有 我的资料隐藏
        if (bankHidden && wagesHidden && socialHidden) {
            myinfoLl.setVisibility(View.GONE);
            viewMyInfo.setVisibility(View.GONE);
        }

        // Type ids with no case, such as 1 or 6, leave the icon as the layout sets it.
        switch (detail.getTypeId()) {
            case 2:
                iconIv.setImageResource(R.drawable.borrow_publis_family_loan);
                break;
            case 3:
                iconIv.setImageResource(R.drawable.borrow_publish_car_loan);
                break;
            case 4:
                iconIv.setImageResource(R.drawable.borrow_publish_credit_loan);
                break;
            case 5:
                iconIv.setImageResource(R.drawable.borrow_publish_company_loan);
                break;
            case 7:
                iconIv.setImageResource(R.drawable.borrow_publish_shortterm_loan);
                break;
            case 8:
                iconIv.setImageResource(R.drawable.borrow_publish_other_loan);
                break;
        }
        // The audit state chooses the badge image. Only state 1 hides the reason row, and only
        // state 2 shows it along with the modify button. States other than 1, 2 and 3 change
        // nothing here.
        int auditstate = detail.getAuditstate();
        switch (auditstate) {
            case 1:
                //审核通过
                checkIv.setImageResource(R.drawable.borrow_publish_check_access);
                failRl.setVisibility(View.GONE);
                break;
            case 2:
                //审核失败
                checkIv.setImageResource(R.drawable.borrow_publish_check_fail);
                failRl.setVisibility(View.VISIBLE);
                failTv.setText(detail.getAuditreason() + "");
                modifyTv.setVisibility(View.VISIBLE);
                modifyTv.setText("修改");
                break;
            case 3:
                //审核中
                checkIv.setImageResource(R.drawable.borrow_publish_check_process);
                break;
        }
        // Cached so toggleStatus can compute the opposite value. Statuses other than 1 and 2 are
        // still cached but leave the switch image unchanged.
        status = detail.getStatus();
        switch (detail.getStatus()) {
            case 1:
                swtichIv.setImageResource(R.drawable.borrow_publish_open);
                break;
            case 2:
                swtichIv.setImageResource(R.drawable.borrow_publish_close);
                break;
        }
    }

    /**
     * Both views route through this method. The editor receives the cached detail, the id as text
     * and request code 0x42, which onActivityResult watches for.
     */
    @OnClick({R.id.iv_swtich_activity_my_borrow_publish_detail, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                BorrowPublishEditActivity.start(this, detail.getTypeId(), detail, borrowId + "", 0x42);
                break;
            case R.id.iv_swtich_activity_my_borrow_publish_detail:
                toggleStatus();
                break;
        }
    }

    /**
     * The flipped status is sent with the request and cached only once the server reports status 1.
     * Any value other than 1 becomes 1, and the image changes only once the server reports status 1.
     */
    private void toggleStatus() {
        final int newStatus;
        if (status == 1) {
            newStatus = 2;
        } else {
            newStatus = 1;
        }
        // newStatus is final so the anonymous callback can capture it; the leading 1 is a fixed
        // argument to the presenter.
        api.updateLoanHistory(1, newStatus, borrowId, new Consumer<BaseResponse<Object>>() {
            @Override
            @SuppressLint("LongLogTag")
            public void accept(BaseResponse<Object> response) throws Exception {
                if (response.isSuccess()) {
                    if (response.getStatus() == BaseResponse.STATUS_SUCCESS) {
                        // The field changes only here, so a rejected request leaves both the
                        // status and the switch image as they were, and the next tap tries the
                        // same flip again.
                        status = newStatus;
                        switch (status) {
                            case 1:
                                swtichIv.setImageResource(R.drawable.borrow_publish_open);
                                break;
                            case 2:
                                swtichIv.setImageResource(R.drawable.borrow_publish_close);
                                break;
                        }
                    } else {
                        ToastUtils.show4(BorrowPublishDetailActivity.this, response.getMessage());
                    }
                }
                // Covers responses that are not isSuccess, which the block above skips; a
                // non-success response that does carry STATUS_SUCCESS gets no toast.
                if (!response.isSuccess() && response.getStatus() != BaseResponse.STATUS_SUCCESS) {
                    ToastUtils.show4(BorrowPublishDetailActivity.this, response.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors raised by the request arrive here instead of in the response callback.
                ToastUtils.show4(BorrowPublishDetailActivity.this, "操作失败，请检查网络");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0x42 with result 88 closes the screen. Other results, such as
        // RESULT_CANCELED from a back press, return to the detail shown before, which is not
        // reloaded.
        switch (requestCode) {
            case 0x42:
                if (resultCode == 88) {
                    finish();
                }
                break;
        }
    }

    /**
     * Puts the id under the same "id" key that onCreate reads back.
     */
    public static void start(Context context, int borrowId) {
        Intent i = new Intent(context, BorrowPublishDetailActivity.class);
        i.putExtra("id", borrowId);
        context.startActivity(i);
    }

}
