/*
 * Edits an existing loan product listing or creates a new one. onCreate binds the views and reads
 * the type id and an optional detail object from the intent. It then requests the option lists
 * through the presenter and, when a detail object came in, prefills the form through fillForm.
 * Clicks open picker dialogs fed by those option lists, and each picker callback stores both the
 * shown label and the value fields that submitPublish reads later. submitPublish checks the inputs
 * in a fixed order, builds a string parameter map and posts it; on success it broadcasts an event,
 * sets result 88 and finishes.
 */
package com.welrazo.shiye.ui.activity.loanpublish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.presenter.LoanPresenterImpl;
import com.welrazo.shiye.net.responseV2.borrowpublish.LoanPublishDetailObj;
import com.welrazo.shiye.net.responseV2.borrowpublish.LoanTypeObj;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.borrowpublish.LoanDataAdapter;
import com.welrazo.shiye.ui.dialog.PublishQuotaDialog;
import com.welrazo.shiye.ui.dialog.PublishTermDialog;
import com.welrazo.shiye.ui.dialog.RepayMethodDialog;
import com.welrazo.shiye.ui.dialog.ServicePublishDialog;
import com.welrazo.shiye.ui.support.event.ValueEvent;
import com.welrazo.shiye.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/*
* 贷款产品编辑
* */
public class LoanPublishEditActivity extends BaseActivity implements LoanDataAdapter.OnSelectionChangeListener {

	@BindView(R.id.tv_title)
	TextView                               titleTv;
	@BindView(R.id.iv_back)
	ImageView                              backIv;
	@BindView(R.id.et_product_name)
	EditText                               productNameEt;
	@BindView(R.id.tv_loan_amount_service)
	TextView                               amountTv;
	@BindView(R.id.tv_loan_duration_service)
	TextView                               durationTv;
	@BindView(R.id.et_interest_loan_service)
	EditText                               interestEt;
	@BindView(R.id.tv_payment_method_service)
	TextView                               payMethodTv;
	@BindView(R.id.tv_time_loan_service)
	EditText                               timeTv;
	@BindView(R.id.et_qualification_activity_service_publish)
	EditText                               qualifiEt;
	@BindView(R.id.et_process_activity_service_publish)
	EditText                               processEt;
	@BindView(R.id.et_remark_activity_service_publish)
	EditText                               remarkEt;
	@BindView(R.id.recycle_data_loan_service)
	RecyclerView                           recyclerView;
	@BindView(R.id.tv_advance_service)
	TextView                               advanceTv;
	@BindView(R.id.et_service_commission)
	EditText                               commissionEt;
	@BindView(R.id.tv_submit_service_loan)
	TextView                               submitTv;
	@BindView(R.id.iv_status_isdiplay)
	ImageView                              statusIv;
	@BindView(R.id.iv_loan_record_isdisplay)
	ImageView                              recordIv;
	@BindView(R.id.nest_scrollview)
	NestedScrollView                       scrollview;
	/**
	 * Grid adapter for condition choices; its selection changes come back through
	 * onSelectionChanged.
	 */
	private   LoanDataAdapter              dataAdapter;
	private   LoanPublishDetailObj         detailObj;
	private   LoanPresenterImpl            presenter;
	/**
	 * Option lists start empty and are refilled in place by loadLoanTypes; a list that the
	 * response returns empty keeps whatever it held before.
	 */
	private   List<LoanTypeObj.QuotaBean>  quotaList       = new ArrayList<>();
	private   List<LoanTypeObj.PromptBean> promptList      = new ArrayList<>();
	private   List<LoanTypeObj.TermBean>   termList        = new ArrayList<>();
	private   List<LoanTypeObj.RepayMethodBean>   repayMethodList = new ArrayList<>();
	/**
	 * Read from the intent extra "typeId", defaulting to 0; sent as the typeId parameter only for
	 * a new listing.
	 */
	private   int    typeId;
	/**
	 * Rebuilt from conditionIds on every submit.
	 */
	private   String conditionIdStr;
	/**
	 * Server condition string with at most one trailing comma removed, e.g. "3,7," becomes "3,7".
	 */
	private   String conditionIdRaw;
	/**
	 * The four range strings stay null until fillForm or a picker sets them; each picker sets the
	 * min and max values together, so submitPublish only checks the min values.
	 */
	private   String minAmount;
	private   String maxAmount;
	private   String minDuration;
	private   String maxDuration;
	/**
	 * Repayment method id and prepay id, set by fillForm or by the matching dialog callback.
	 */
	private   String repayMethodId;
	private   String prepay;
	/**
	 * Empty for a new listing; holds the typeId text when editing an existing one.
	 */
	private   String bid;
	/**
	 * Each toggle flag is paired with its wire value: submitPublish turns true into 1 and false
	 * into 2.
	 */
	private boolean statusEnabled     = true;
	private int     statusValue       = 1;
	private boolean recordEnabled     = true;
	private int     recordValue       = 1;

	/**
	 * Condition ids sent on submit; seeded from the detail object and replaced whole on each
	 * adapter selection change.
	 */
	private List<String> conditionIds        = new ArrayList<>();
	/**
	 * Ids parsed from the detail object's condition string, used only to seed conditionIds.
	 */
	private List<String> selectedConditions  = new ArrayList<>();

	/**
	 * Launches the screen for a result; the cast requires an Activity context, otherwise it throws
	 * ClassCastException. detailObj is attached only when non-null, and its presence switches the
	 * screen into edit mode.
	 */
	public static void start(Context context,int id, LoanPublishDetailObj detailObj,int requestCode) {
		Intent intent = new Intent(context, LoanPublishEditActivity.class);
		intent.putExtra("typeId",id);
		if (detailObj != null) {
			intent.putExtra("bean",detailObj);
		}
		((Activity)context).startActivityForResult(intent,requestCode);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_loan_publish);
		ButterKnife.bind(this);
		presenter = new LoanPresenterImpl(this);

		titleTv.setText("产品发布");
		// Nested scrolling is turned off on both containers so the grid scrolls with the page
		// rather than on its own.
		scrollview.setNestedScrollingEnabled(false);
		recyclerView.setHasFixedSize(true);
		recyclerView.setNestedScrollingEnabled(false);
		dataAdapter = new LoanDataAdapter(this);

		// Condition choices are laid out three per row.
		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		recyclerView.setAdapter(dataAdapter);
		// Selection changes now reach onSelectionChanged, which keeps conditionIds current.
		dataAdapter.setListener(this);
		typeId = getIntent().getIntExtra("typeId", 0);
		detailObj = getIntent().getParcelableExtra("bean");

		loadLoanTypes();

		if (detailObj != null) {
			fillForm();
			// In edit mode the type id is reused as bid, and submitPublish then leaves out the
			// typeId parameter.
			bid = "" + typeId;
		} else {
			// A new listing starts with no preselected conditions.
			dataAdapter.setData((List<String>) null);
		}
	}


	//	判断产品名称中是否有特殊字符
	private boolean validateProductName(String name) {
		// A character class: a name fails if it holds any one of these ASCII or full-width
		// punctuation marks. For example, "Loan#1" fails on '#', while "Loan 1" passes because the
		// space is not in the class.
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern pattern = Pattern.compile(regEx);
		Matcher matcher = pattern.matcher(name);
		if (matcher.find()) {
			Toast.makeText(this, "产品名称不允许输入特殊符号哦~", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	/**
	 * Copies the detail object into the views and state fields. An amount range of 5 to 20 shows
	 * as "5-20万", and the range strings also feed submitPublish.
	 */
	private void fillForm() {
		productNameEt.setText(detailObj.getTitle());
		minAmount = String.valueOf(detailObj.getFormAmount());
		maxAmount = String.valueOf(detailObj.getToAmount());
		minDuration = String.valueOf(detailObj.getFormDuration());
		maxDuration = String.valueOf(detailObj.getToDuration());
		amountTv.setText(detailObj.getFormAmount() + "-" + detailObj.getToAmount() + "万");
		durationTv.setText(detailObj.getFormDuration() + "-" + detailObj.getToDuration() + "个月");
		interestEt.setText(""+detailObj.getRate());
		payMethodTv.setText(detailObj.getRepayMethod());
		repayMethodId="" + detailObj.getRepayMethodId();
		timeTv.setText(detailObj.getReleaseTime());
		qualifiEt.setText(detailObj.getRequirement());
		processEt.setText(detailObj.getProcedures());
		remarkEt.setText(detailObj.getNote());
		advanceTv.setText(detailObj.getPrepayName());
		prepay="" + detailObj.getPrepay();
		commissionEt.setText(String.valueOf(detailObj.getFee()));

		// "3,7," loses its trailing comma and splits into "3" and "7", which become the adapter's
		// preselected ids.
		if (!TextUtils.isEmpty(detailObj.getConditionid())) {
			if (detailObj.getConditionid().endsWith(",")) {
				conditionIdRaw = detailObj.getConditionid().substring(0, detailObj.getConditionid().length() - 1);
			} else {
				conditionIdRaw = detailObj.getConditionid();
			}

			String[] array = conditionIdRaw.split(",");
			for (int i = 0; i < array.length; i++) {
				selectedConditions.add(""+array[i]);
			}

			conditionIds.addAll(selectedConditions);
		}
		dataAdapter.setData(conditionIds);

		// Status 1 shows the open icon and status 2 the closed one; any other value leaves the
		// flag at true and the icon as the layout set it.
		switch (detailObj.getStatus()) {
			case 1:
				statusEnabled = true;
				statusIv.setImageResource(R.drawable.setting_notice_open);
				break;
			case 2:
				statusIv.setImageResource(R.drawable.setting_notice_close);
				statusEnabled = false;
				break;
		}

		switch (detailObj.getIsRecord()) {
			case 1:
				recordEnabled = true;
				recordIv.setImageResource(R.drawable.setting_notice_open);
				break;
			case 2:
				recordEnabled = false;
				recordIv.setImageResource(R.drawable.setting_notice_close);
				break;
		}
	}

	private void loadLoanTypes() {
		// The raw Consumers cast their argument. On success, each option list is replaced only if
		// the response has it non-empty and isSuccess is true; on error, a toast is shown.
		presenter.loadLoanTypeInfo(
				new Consumer() {
					@Override
					public void accept(Object o) throws Exception {
						onLoadTypesSuccess((BaseResponse<LoanTypeObj>) o);
					}

					public void onLoadTypesSuccess(BaseResponse<LoanTypeObj> data) throws Exception {
						if (data.isSuccess()) {
							if (data.getData().getQuota().size() > 0) {
								quotaList.clear();
								quotaList.addAll(data.getData().getQuota());
							}
							if (data.getData().getPrompt().size() > 0) {
								promptList.clear();
								promptList.addAll(data.getData().getPrompt());
							}
							if (data.getData().getTerm().size() > 0) {
								termList.clear();
								termList.addAll(data.getData().getTerm());
							}
							if (data.getData().getRepayMethod().size() > 0) {
								repayMethodList.clear();
								repayMethodList.addAll(data.getData().getRepayMethod());
							}
						}
					}
				},
				new Consumer() {
					@Override
					public void accept(Object o) throws Exception {
						onLoadTypesError((Throwable) o);
					}

					public void onLoadTypesError(Throwable throwable) throws Exception {
						ToastUtils.show4(LoanPublishEditActivity.this, "加载选项失败，请稍后重试");
					}
				});
	}


	/**
	 * Dispatches every bound click by view id; the three pickers and the prepay dialog each write
	 * a label plus the value fields.
	 */
	@OnClick({R.id.iv_back, R.id.tv_loan_amount_service, R.id.tv_loan_duration_service, R.id.tv_payment_method_service, R.id.iv_status_isdiplay, R.id.tv_advance_service, R.id.iv_loan_record_isdisplay, R.id.tv_submit_service_loan})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_loan_amount_service:
				// The quota dialog returns start and end amounts as strings, e.g. "5" and "20",
				// which become the "5-20万" label and minAmount/maxAmount.
				PublishQuotaDialog dialog1 = new PublishQuotaDialog(this, quotaList);
				dialog1.setListener(new PublishQuotaDialog.OnPublishQuotaListener() {
					@Override
					public void onConfirm(String startFund, String endFund) {
						amountTv.setText(startFund + "-" + endFund + "万");
						minAmount = startFund;
						maxAmount = endFund;
					}
				});
				dialog1.show();
				break;
			case R.id.tv_loan_duration_service:
				PublishTermDialog dialog2 = new PublishTermDialog(this, termList);
				dialog2.setListener(new PublishTermDialog.OnPublishTermListener() {
					@Override
					public void onConfirm(String startDuration, String endDuration) {
						durationTv.setText(startDuration + "-" + endDuration + "个月");
						minDuration = startDuration;
						maxDuration = endDuration;
					}
				});
				dialog2.show();
				break;
			case R.id.tv_payment_method_service:
				RepayMethodDialog dialog3 = new RepayMethodDialog(this, repayMethodList);
				dialog3.setSelectListener(new RepayMethodDialog.RepayMethodSelectListener() {
					@Override
					public void onRepayMethodSelected(String methodId, String methodName) {
						payMethodTv.setText(methodName);
						repayMethodId = methodId;
					}
				});
				dialog3.show();
				break;
			// Only flips the flag and icon; the 1/2 value is derived at submit time.
			case R.id.iv_status_isdiplay:
				statusEnabled = !statusEnabled;
				if (statusEnabled) {
					statusIv.setImageResource(R.drawable.setting_notice_open);
				} else {
					statusIv.setImageResource(R.drawable.setting_notice_close);
				}
				break;
			case R.id.tv_advance_service:
				ServicePublishDialog dialog4 = new ServicePublishDialog(this, promptList);
				dialog4.setSelectListener(new ServicePublishDialog.ServiceSelectListener() {
					@Override
					public void onServiceSelected(String serviceName, String serviceId) {
						advanceTv.setText(serviceName);
						prepay = serviceId;
					}
				});
				dialog4.show();
				break;
			case R.id.iv_loan_record_isdisplay:
				recordEnabled = !recordEnabled;
				if (recordEnabled) {
					recordIv.setImageResource(R.drawable.setting_notice_open);
				} else {
					recordIv.setImageResource(R.drawable.setting_notice_close);
				}
				break;
			case R.id.tv_submit_service_loan:
				submitPublish();
				break;
		}
	}

//	发布产品信息
	private void submitPublish() {
		// Checks run in order: name present, name punctuation, amount, duration, rate, repay
		// method, time, qualifications, process, remarks, prepay, commission. The first failure
		// shows a toast and returns without sending anything.
		String productName = productNameEt.getText().toString().trim();
		amountTv.getText().toString().trim();
		durationTv.getText().toString().trim();
		String interest = interestEt.getText().toString().trim();
		String timeStr = timeTv.getText().toString().trim();
		String qualifications = qualifiEt.getText().toString().trim();
		String processes = processEt.getText().toString().trim();
		String remarks = remarkEt.getText().toString().trim();
		String commission = commissionEt.getText().toString().trim();
		String advanceStr = advanceTv.getText().toString().trim();


		if (TextUtils.isEmpty(productName)) {
			ToastUtils.show4(this, "产品名称不能为空");
			return;
		}

		// Checked on the untrimmed text; this gives the same result as the trimmed text because
		// whitespace is not in the rejected set.
		if (!validateProductName(productNameEt.getText().toString())) {
			return;
		}

		if (TextUtils.isEmpty(minAmount)) {
			ToastUtils.show4(this, "金额不能为空");
			return;
		}

		if (TextUtils.isEmpty(minDuration)) {
			ToastUtils.show4(this, "请选择贷款期限");
			return;
		}

		if (TextUtils.isEmpty(interest)) {
			ToastUtils.show4(this, "请填写综合贷款月利率");
			return;
		}

		if (TextUtils.isEmpty(repayMethodId)) {
			ToastUtils.show4(this, "请选择还款方式");
			return;
		}


		if (TextUtils.isEmpty(timeStr)) {
			ToastUtils.show4(this, "请填写房贷时间");
			return;
		}


		if (TextUtils.isEmpty(qualifications)) {
			ToastUtils.show4(this, "资质要求不能为空");
			return;
		}

		if (TextUtils.isEmpty(processes)) {
			ToastUtils.show4(this, "贷款流程不能为空");
			return;
		}

		if (TextUtils.isEmpty(remarks)) {
			ToastUtils.show4(this, "备注不能为空");
			return;
		}

		// The prepay label is also rejected when it still shows the "请选择" placeholder, meaning no
		// option was picked.
		if (TextUtils.isEmpty(advanceStr) || TextUtils.equals("请选择", advanceStr)) {
			ToastUtils.show4(this, "提前还款不能为空");
			return;
		}

		if (TextUtils.isEmpty(commission)) {
			ToastUtils.show4(this, "服务佣金不能为空");
			return;
		}

		if (statusEnabled) {
			statusValue = 1;
		} else {
			statusValue = 2;
		}

		if (recordEnabled) {
			recordValue = 1;
		} else {
			recordValue = 2;
		}

		Map<String, String> params = new HashMap<>();
		params.put("title", productName);
		params.put("formAmount", minAmount);
		params.put("formDuration", minDuration);
		params.put("rateVal", interest);
		params.put("repayMethod", repayMethodId);
		params.put("releaseTime", timeStr);
		params.put("requirement", qualifications);
		params.put("procedures", processes);
		params.put("note", remarks);

		// Each id is followed by a comma, so ["3","7"] is sent as "3,7,", the same shape fillForm
		// parses; an empty selection sends "".
		if (conditionIds.size() > 0) {
			conditionIdStr = "";
			for (int i = 0; i < conditionIds.size(); i++) {
				conditionIdStr = conditionIdStr + conditionIds.get(i) + ",";
			}
			params.put("conditionid", conditionIdStr);
		} else {
			params.put("conditionid", "");
		}

		params.put("status", "" + statusValue);
		params.put("prepay", prepay);
		params.put("fee", commission);
		// A new listing sends typeId and an empty bid; an edit sends bid, which is the typeId
		// text, and no typeId.
		if (detailObj == null) {
			params.put("typeId", "" + typeId);
		}
		params.put("isRecord", "" + recordValue);
		params.put("toAmount", maxAmount);
		params.put("toDuration", maxDuration);
		if (TextUtils.isEmpty(bid)) {
			params.put("bid", "");
		} else {
			params.put("bid", bid);
		}

		// Success requires isSuccess(); otherwise the server message is toasted and the screen
		// stays open.
		presenter.submitLoanPublish(params,
				new Consumer() {
					@Override
					public void accept(Object o) throws Exception {
						onSubmitSuccess((BaseResponse<Object>) o);
					}

					public void onSubmitSuccess(BaseResponse<Object> o) throws Exception {
						if (o.isSuccess()) {
							ToastUtils.show4(LoanPublishEditActivity.this, "发布成功");
							ValueEvent event = new ValueEvent();
							// Posts an event with value 2 on the default EventBus for any
							// subscribers before the screen closes.
							event.setValue(2);
							EventBus.getDefault().post(event);
							// Result code 88 tells the caller of start that a publish succeeded.
							LoanPublishEditActivity.this.setResult(88);
							finish();
						} else {
							ToastUtils.show4(LoanPublishEditActivity.this, o.getMessage());
						}
					}
				}, new Consumer() {
					@Override
					public void accept(Object o) throws Exception {
						onSubmitError((Throwable) o);
					}

					public void onSubmitError(Throwable throwable) throws Exception {
						ToastUtils.show4(LoanPublishEditActivity.this, "发布失败，请稍后重试");
					}
				});
	}

	@Override
	public void onSelectionChanged(List<String> selectedIds) {
		// Copies the adapter's list into conditionIds rather than keeping the adapter's reference.
		conditionIds.clear();
		conditionIds.addAll(selectedIds);
	}
}
