/*
 * Shows one loan product's details, lets the user pick an amount and a term, and hands those
 * bounds to another screen for applying. The loan id arrives as an intent extra, and every
 * onResume asks the presenter for the details again. showDetail fills the views, stores the result
 * in loanDetail, and installs the term picker and the amount watcher. Changing the term, or
 * entering an amount within bounds, calls recalculate. recalculate asks the presenter for the
 * reward and monthly repayment and writes them back. The apply button reads loanDetail, so it does
 * nothing until a load has succeeded.
 */
package com.welrazo.shiye.ui.activity.loan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.LoanContract;
import com.welrazo.shiye.presenter.LoanPresenterImpl;
import com.welrazo.shiye.beans.User;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.responseV2.loan.LoanDetailObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.login.LoginActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.loan.LoanProductAdapter;
import com.welrazo.shiye.ui.dialog.PromptDialog;
import com.welrazo.shiye.ui.dialog.LoanListDialog;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoanDetailListActivity extends BaseActivity implements SupportContract {

  private static final String ARG_LOAN_ID = "loan_id";

  /**
   * Starts this screen for one loan. The related-product list also uses it to open another
   * product.
   */
  public static void launch(Context context, long loanId) {
    Intent intent = new Intent(context, LoanDetailListActivity.class);
    intent.putExtra(ARG_LOAN_ID, loanId);
    context.startActivity(intent);
  }

  private LoanContract.LoanPresenter presenter;

  /**
   * Zero when the intent lacks the extra, and it is still sent to the presenter as is.
   */
  private long loanId;

  @BindView(R.id.iv_back)
  AppCompatImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_borrowapplydetail_banner)
  AppCompatImageView ivBorrowapplydetailBanner;
  @BindView(R.id.tv_more)
  AppCompatTextView tvMore;
  @BindView(R.id.iv_headicon)
  AppCompatImageView ivHeadicon;
  @BindView(R.id.iv_identity)
  AppCompatImageView ivIdentity;
  @BindView(R.id.tv_name)
  AppCompatTextView tvName;
  @BindView(R.id.iv_gender)
  AppCompatImageView ivGender;
  @BindView(R.id.tv_companyname)
  AppCompatTextView tvCompanyname;
  @BindView(R.id.cl_headerpersonmessage)
  ConstraintLayout clHeaderpersonmessage;
  @BindView(R.id.tv_interest_calculate)
  AppCompatTextView tvInterestCalculate;
  @BindView(R.id.tv_loan_award)
  AppCompatTextView tvLoanAward;
  @BindView(R.id.tv_month_backmoney)
  AppCompatTextView tvMonthBackmoney;
  @BindView(R.id.tv_interes)
  AppCompatTextView tvInteres;
  @BindView(R.id.tv_servicenum)
  AppCompatTextView tvServicenum;
  @BindView(R.id.tv_gradetypenum)
  AppCompatTextView tvGradetypenum;
  @BindView(R.id.tv_deadlinescope)
  AppCompatTextView tvDeadlinescope;
  @BindView(R.id.et_money)
  AppCompatEditText etMoney;
  @BindView(R.id.tv_pullmoneytime)
  AppCompatTextView tvPullmoneytime;
  @BindView(R.id.tv_loanmoney)
  AppCompatTextView tvLoanmoney;
  /**
   * Holds the tv_backmoney view. showDetail writes the repayment method text into it.
   */
  @BindView(R.id.tv_backmoney)
  AppCompatTextView flowlayout;
  @BindView(R.id.tv_deadline)
  AppCompatTextView tvDeadline;
  @BindView(R.id.cb_deadline)
  AppCompatCheckBox cbDeadline;
  @BindView(R.id.cl_loan_calculate)
  ConstraintLayout clLoanCalculate;
  @BindView(R.id.tv_loan_calculate)
  AppCompatTextView tvLoanCalculate;
  @BindView(R.id.tv_money)
  AppCompatTextView tvMoney;
  @BindView(R.id.tv_loanmoneytext)
  AppCompatTextView tvLoanmoneytext;
  @BindView(R.id.tv_deadlinescopetext)
  AppCompatTextView tvDeadlinescopetext;
  @BindView(R.id.tv_interesttext)
  AppCompatTextView tvInteresttext;
  @BindView(R.id.tv_servicenumtext)
  AppCompatTextView tvServicenumtext;
  @BindView(R.id.tv_pullmoneytimetext)
  AppCompatTextView tvPullmoneytimetext;
  @BindView(R.id.tv_backmoneytext)
  AppCompatTextView tvBackmoneytext;
  @BindView(R.id.tv_moneytext)
  AppCompatTextView tvMoneytext;
  @BindView(R.id.tv_moneytextunit)
  AppCompatTextView tvMoneytextunit;
  @BindView(R.id.tv_deadlinetext)
  AppCompatTextView tvDeadlinetext;
  @BindView(R.id.cl_loan_product)
  ConstraintLayout clLoanProduct;
  @BindView(R.id.tv_loan_product)
  AppCompatTextView tvLoanProduct;
  @BindView(R.id.tv_loan_award_text)
  AppCompatTextView tvLoanAwardText;
  @BindView(R.id.tv_interest_calculatetext)
  AppCompatTextView tvInterestCalculatetext;
  @BindView(R.id.tv_month_backmoneytext)
  AppCompatTextView tvMonthBackmoneytext;
  @BindView(R.id.tv_gradetypetext)
  AppCompatTextView tvGradetypetext;
  @BindView(R.id.rb_pinlun)
  AppCompatRatingBar rbPinlun;
  @BindView(R.id.scrollView)
  ScrollView scrollView;
  @BindView(R.id.tv_productname)
  AppCompatTextView tvProductname;
  @BindView(R.id.recycle_list)
  RecyclerView recycleList;
  @BindView(R.id.cl_messages)
  ConstraintLayout clMessages;
  @BindView(R.id.sure)
  AppCompatTextView sure;
  @BindView(R.id.tv_aptitude_require)
  AppCompatTextView tvAptitudeRequire;
  @BindView(R.id.tv_loan_flow)
  AppCompatTextView tvLoanFlow;
  @BindView(R.id.tv_remark)
  AppCompatTextView tvRemark;
  @BindView(R.id.tv_prepayment)
  AppCompatTextView tvPrepayment;
  @BindView(R.id.tv_aptitude_requiretext)
  AppCompatTextView tvAptitudeRequiretext;
  @BindView(R.id.tv_loan_flowtext)
  AppCompatTextView tvLoanFlowtext;
  @BindView(R.id.tv_remarktext)
  AppCompatTextView tvRemarktext;
  @BindView(R.id.tv_prepaymenttext)
  AppCompatTextView tvPrepaymenttext;
  @BindView(R.id.tv_companynametext)
  AppCompatTextView tvCompanynametext;

  private LoanProductAdapter productAdapter;
  /**
   * Null until the first successful load. The apply button checks it before reading any bounds.
   */
  private LoanDetailObj loanDetail;
  /**
   * Remembered so the next showDetail can detach it before replacing the amount text.
   */
  private TextWatcher moneyWatcher;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_borrowapplydetail);
    ButterKnife.bind(this);

    loanId = getIntent().getLongExtra(ARG_LOAN_ID, 0L);
    initViews();
  }

  private void initViews() {
    tvTitle.setText(R.string.loan_title);
    sure.setVisibility(View.VISIBLE);

    presenter = new LoanPresenterImpl(this);
    // A tap makes the amount field focusable in both normal and touch mode, so that editing can
    // start.
    etMoney.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        etMoney.setFocusable(true);
        etMoney.setFocusableInTouchMode(true);
      }
    });
  }

  @OnClick({R.id.sure})
  public void onCLick(View view) {
    switch (view.getId()) {
      case R.id.sure:
        // A user who is not logged in gets a prompt, and its confirm action opens the login screen
        // with 1. A logged-in user goes on only once loanDetail is set.
        if (!AccountObj.isLogin()){
          PromptDialog.create(getContext(), getContext().getString(R.string.tip_un_login),
              view2 -> LoginActivity.start(getContext(), 1))
              .show();
        } else if (loanDetail != null) {
          // The duration upper bound and the amount bounds are turned into strings by appending
          // "". Until the detail has loaded there is nothing to apply for.
          LoanApplyConditionActivity.start(getContext(), loanId, loanDetail.getLoanTitle(),
              loanDetail.getFormDuration(), loanDetail.getToDuration() + "", loanDetail.getFormAmount() + "",
              loanDetail.getToAmount() + "");
        }
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Reloading here refreshes the details every time the screen comes back to the front, for
    // example after logging in from the prompt.
    loadDetail();
  }

  private void loadDetail() {
    // A failed response shows its message as a toast, and a request error goes to ErrorHandler.
    // Neither case changes the views already shown.
    presenter.loadLoanDetail(loanId, response -> {
      if (response.success()) {
        showDetail(response.getData());
      } else {
        ToastUtils.show4(this, response.getMessage());
      }
    }, (error) -> ErrorHandler.handle(error));
  }

  private void showDetail(LoanDetailObj data) {
    loanDetail = data;
    ImageLoader.loadUrlContext(getContext(), data.getHeadImg(), R.drawable.image_default, ivHeadicon);
    ImageLoader.loadUrlContext(getContext(), data.getBackground(), R.drawable.home_vp_default_img, ivBorrowapplydetailBanner);
    tvName.setText(data.getNickName());
    // Sex values 1 and 2 pick an icon, and any other value hides the icon. Nothing here makes a
    // hidden icon visible again on a later load.
    if (data.getSex() == 1) {
      //男
      ImageLoader.loadResourceSimple(com.welrazo.shiye.R.drawable.gender_man, ivGender);
    } else if (data.getSex() == 2) {
      //女
      ImageLoader.loadResourceSimple(R.drawable.gender_lady, ivGender);
    } else {
      ivGender.setVisibility(View.GONE);
    }
    tvCompanyname.setText(data.getCompany());
    // Only a value of 1 shows the identity icon. As with gender, once hidden it stays hidden on
    // later loads.
    if (data.getRealName() == 1) {
      //已认证
      ImageLoader.loadResourceSimple(R.drawable.borrowapplydetail_identityicon, ivIdentity);
    } else {

      ivIdentity.setVisibility(View.GONE);
    }
    // The star value appears both as score text and on the rating bar, whose maximum is set to 5.
    tvGradetypenum.setText(data.getStar() + "分");
    tvMore.setOnClickListener(v -> LoandetailmoreActivity.start(getContext(), loanId));
    tvInteres.setText(data.getRate() + "%");
    tvServicenum.setText(data.getApplyNum() + "");
    tvDeadlinescope.setText(data.getFormDuration() + "-" + data.getToDuration() + "个月");
    // The old watcher is removed before setText so the programmatic amount does not trigger a
    // check. This also keeps watchers from piling up, since this method runs after every resume.
    if (moneyWatcher != null) {
      etMoney.removeTextChangedListener(moneyWatcher);
    }
    // The amount starts at the lower bound, e.g. 5 when the range is 5-20.
    etMoney.setText(data.getFormAmount() + "");
    tvPullmoneytime.setText((data.getReleaseTime()) + "个工作日");
    tvLoanmoney.setText(data.getFormAmount() + "-" + data.getToAmount() + "万");
    flowlayout.setText((data.getRepayMethod()));
    tvGradetypetext.setText(data.getStarStr());
    rbPinlun.setMax(5);
    rbPinlun.setRating(data.getStar());
    tvAptitudeRequire.setText((data.getRequirement()));
    tvLoanFlow.setText((data.getProcedure()));
    tvRemark.setText(data.getNote());
    // Prepay values 1, 2 and 3 pick an early-repayment text with a penalty, with none, or with a
    // partial one. Any other value leaves the previous text.
    if (data.getPrepay() == 1) {
      tvPrepayment.setText("提前还款,有违约金");
    } else if (data.getPrepay() == 2) {
      tvPrepayment.setText("提前还款,没有违约金");
    } else if (data.getPrepay() == 3) {
      tvPrepayment.setText("提前还款,部分违约金");
    }
    tvMonthBackmoney.setText((data.getRepayMoth() + ""));
    tvMoneytext.setText("（额度范围" + (data.getFormAmount()) + "-" + (data.getToAmount()) + "万）");
    tvDeadlinetext.setText("（期限范围" + (data.getFormDuration()) + "-" + (data.getToDuration()) + "个月）");
    tvInterestCalculate.setText((data.getRate()) + "");
    tvLoanAward.setText((data.getFormReward()) + "-" + (data.getToReward()));
    tvProductname.setText((data.getLoanTitle()));
    // A fresh adapter is made on every load. It is attached to the list only when there are
    // related products.
    productAdapter = new LoanProductAdapter(this);
    if (data.getLists().size() > 0) {
      productAdapter.refreshItems(0, data.getLists());
      LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
      recycleList.setLayoutManager(layoutManager);
      recycleList.setAdapter(productAdapter);
      productAdapter.setClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick2(int index, View v) {
          // Opens another instance of this screen for the tapped product.
          LoanDetailListActivity.launch(getContext(), productAdapter.getItem(index).getLoanId());
        }
      });
    }
    // Builds one picker entry per whole month from the lower to the upper duration. With 3 and 6
    // it holds 3个月, 4个月, 5个月 and 6个月. An empty lower bound counts as 0, and a lower bound above
    // the upper one gives an empty list.
    List<String> deadline = new ArrayList<>();
    int formDuration = 0;
    if (!StringUtils.isEmpty(data.getFormDuration())) {
      formDuration = Integer.valueOf(data.getFormDuration());
    }
    int toDuration = 0;
    if (!StringUtils.isEmpty(String.valueOf(data.getToDuration()))) {
      toDuration = Integer.valueOf(data.getToDuration());
    }
    for (int i = formDuration; i <= toDuration; i++) {
      deadline.add(i + "个月");
    }
    // The label starts at the lower duration, just as the amount starts at its lower bound.
    cbDeadline.setText(data.getFormDuration() + "个月");
    cbDeadline.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Picking an entry puts its text on the label, clears the checked state and recalculates
        // with the current amount.
        LoanListDialog.create(getContext(), (index, itemData, dialogView) -> {
          cbDeadline.setText(itemData);
          cbDeadline.setChecked(false);
          recalculate();
        }, deadline).show();
      }
    });

    moneyWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {


      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {

        // Each edit posts its own check one second later. Typing three digits therefore runs three
        // checks, each reading the field as it stands when it runs.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
          @Override
          public void run() {
            // An empty field is skipped without a message. A value outside the bounds shows a
            // toast, e.g. 25 with bounds 5-20, and a value inside them recalculates.
            if (!etMoney.getText().toString().equals("")) {
              if (StringUtils.toFloat(etMoney.getText().toString()) >= data.getFormAmount()
                  && StringUtils.toFloat(etMoney.getText().toString()) <= data.getToAmount()) {
                recalculate();
              } else {
                ToastUtils.show4(getContext(), "请输入合理金额");
              }
            }
          }
        };
        handler.postDelayed(runnable, 1000);
      }
    };
    etMoney.addTextChangedListener(moneyWatcher);
  }

  private void recalculate() {
    // Drops the last two characters, the 个月 suffix every label set here carries, so 12个月 becomes
    // 12.
    String dayback = cbDeadline.getText().toString().substring(0, cbDeadline.getText().toString().length() - 2);
    // Loan id, amount and month count are all sent as strings. Only a successful response updates
    // the reward and monthly repayment; otherwise the old values stay.
    presenter.loadAwardMonthBack(String.valueOf(loanId), etMoney.getText().toString(), dayback, response -> {
      if (response.success()) {
        tvLoanAward.setText(String.valueOf(response.getData().getReview()));
        tvMonthBackmoney.setText(String.valueOf(response.getData().getRepay_moth()));
      }
    }, (error) -> ErrorHandler.handle(error));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(User.UserEvent event) {
    // Only type 1 is handled: a type 3 UserEvent is posted on the default bus, then this
    // screen closes.
    if (event.getType() == 1){
      EventBus.getDefault().post(new User.UserEvent(3));
      finish();
    }
  }
}
