/*
 * Loan application form. It reads the product's id, title, month range and amount range from the
 * launching Intent, lets the user pick a duration and a repayment method, and submits the amount,
 * month count, payment code and reason. Amount edits and month picks both go through the same
 * inclusive range check before loadReward asks the server for the review figure. A confirmed
 * success dialog sets result 666 and finishes, which the launcher (request code 8888) reacts to.
 * The range and duration fields must be numeric strings, since Float.valueOf and Integer.valueOf
 * parse them.
 */
package com.welrazo.shiye.ui.activity.loan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.loan.Loanbacktype;
import com.welrazo.shiye.net.responses.order.RewardObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.dialog.BaseListDialog;
import com.welrazo.shiye.ui.dialog.ListDialog;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

public class LoanApplyActivity extends BaseActivity implements View.OnClickListener, BaseListDialog.OnItemSelectListener, TextWatcher {

  /**
   * The context is cast to Activity, so any other Context throws ClassCastException. The form is
   * started for result with request code 8888, which pairs with the 666 result set after a
   * successful submission.
   */
  public static void start(Context context, long id, String title, String fromDuration, String toDuration, String startcount, String endcount) {
    Intent intent = new Intent(context, LoanApplyActivity.class);
    intent.putExtra("id", id);
    intent.putExtra("title", title);
    intent.putExtra("fromDuration", fromDuration);
    intent.putExtra("toDuration", toDuration);
    intent.putExtra("startcount", startcount);
    intent.putExtra("endcount", endcount);
    ((Activity) context).startActivityForResult(intent, 8888);
  }

  @BindView(R.id.iv_back)
  AppCompatImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_loanmoney)
  AppCompatTextView tvLoanmoney;
  @BindView(R.id.et_loanmoney)
  AppCompatEditText etLoanmoney;
  @BindView(R.id.tv_loanmoneyunite)
  AppCompatTextView tvLoanmoneyunite;
  @BindView(R.id.tv_loanbacktime)
  AppCompatTextView tvLoanbacktime;
  @BindView(R.id.tv_loanmonth)
  AppCompatTextView tvLoanmonth;
  @BindView(R.id.tv_loanbacktype)
  AppCompatTextView tvLoanbacktype;
  @BindView(R.id.tv_loanbank)
  AppCompatTextView tvLoanbank;
  @BindView(R.id.et_cause)
  AppCompatEditText etCause;
  @BindView(R.id.explication)
  AppCompatTextView explication;
  @BindView(R.id.explicationtext)
  AppCompatTextView explicationtext;
  @BindView(R.id.tv_reviewcount)
  AppCompatTextView tvReviewcount;
  @BindView(R.id.sure)
  AppCompatTextView sure;
  @BindView(R.id.cl_duration)
  ConstraintLayout clDuration;
  @BindView(R.id.cl_repay_type)
  ConstraintLayout clRepayType;

  @BindView(R.id.tv_unit_reward)
  AppCompatTextView tvUnitReward;

  private long loanId;
  private String title, fromDuration, toDuration, selectedMonth, selectedBank, startCount, endCount;
  private int paymentType = 1;

  /**
   * Copies the extras only when all four range strings are present. Otherwise every field, loanId
   * included, keeps its default of 0 or null, and later parsing of those null fields throws.
   */
  public void readIntentExtras() {
    if (getIntent().getStringExtra("fromDuration") != null &&
        getIntent().getStringExtra("toDuration") != null &&
        getIntent().getStringExtra("startcount") != null &&
        getIntent().getStringExtra("endcount") != null) {
      this.loanId = getIntent().getLongExtra("id", 0);
      this.title = getIntent().getStringExtra("title");
      this.fromDuration = getIntent().getStringExtra("fromDuration");
      this.toDuration = getIntent().getStringExtra("toDuration");
      this.startCount = getIntent().getStringExtra("startcount");
      this.endCount = getIntent().getStringExtra("endcount");
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_loanapply);
    ButterKnife.bind(this);
    ivBack.setOnClickListener(view -> finish());
    readIntentExtras();
    if (StringUtils.isEmpty(title)) {
      tvTitle.setText(R.string.loan_title);
    } else {
      tvTitle.setText(title);
    }

    sure.setOnClickListener(this);
    clDuration.setOnClickListener(this);
    clRepayType.setOnClickListener(this);
    etLoanmoney.addTextChangedListener(this);
    etLoanmoney.setHint("申贷范围：" + startCount + "-" + endCount);
    // Maps the repayment label the view starts with to a payment code: the three known labels give
    // 1, 2 and 3, and any other text keeps the default of 1. showRepayTypePicker repeats this
    // mapping after each pick.
    if (tvLoanbank.getText().toString().equals("银行转账")) {
      paymentType = 1;
    } else if (tvLoanbank.getText().toString().equals("支付宝")) {
      paymentType = 2;
    } else if (tvLoanbank.getText().toString().equals("微信")) {
      paymentType = 3;
    }
    // The duration text always ends with the two-character suffix 个月, which later calls strip to
    // get the bare month count.
    tvLoanmonth.setText(fromDuration + "个月");
  }

  /**
   * The month count is recovered by dropping the last two characters, e.g. "12个月" becomes "12". On
   * success the reward label is shown and the review count is filled in. A failed response shows
   * its message, and a thrown error is only logged.
   */
  public void loadReward() {
    addDisposable(netClient.getRewardInfo(String.valueOf(loanId),
        etLoanmoney.getText().toString(),
        tvLoanmonth.getText().toString().substring(0, tvLoanmonth.getText().toString().length() - 2))
        .compose(RxSchedulers.ioToMain())
        .subscribe(
            (BaseResponse<RewardObj> response) -> {
              if (response.success()) {
                tvUnitReward.setVisibility(View.VISIBLE);
                tvReviewcount.setText(response.getData().getReview());
              } else {
                ToastUtils.show4(getContext(), response.getMessage());
              }
            },
            throwable -> ErrorHandler.log("LoanApplyActivity", throwable)));
  }

  /**
   * Checks run in order and stop at the first failure, each with its own toast: amount present,
   * reason present, reason of at least five characters, then amount within the inclusive range.
   * With a range of "1000" to "50000", an amount of "500" passes the first three checks and fails
   * the last.
   */
  private boolean validateInput() {
    if (TextUtils.isEmpty(etLoanmoney.getText().toString())) {
      ToastUtils.show4(getContext(), "请填写贷款金额");
      return false;
    }
    if (TextUtils.isEmpty(etCause.getText().toString())) {
      ToastUtils.show4(getContext(), "请填写申贷说明");
      return false;
    }
    if (etCause.getText().toString().length() < 5) {
      ToastUtils.show4(getContext(), "请填写至少5个字");
      return false;
    }
    if (StringUtils.toFloat(etLoanmoney.getText().toString()) < Float.valueOf(startCount) ||
        StringUtils.toFloat(etLoanmoney.getText().toString()) > Float.valueOf(endCount)) {
      ToastUtils.show4(getContext(), "请输入合理范围");
      return false;
    }

    return true;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.sure:
        if (validateInput()) {
          // The button stays disabled while the request runs. doFinally re-enables it on success,
          // error or disposal, so repeated taps cannot send a second request meanwhile.
          sure.setEnabled(false);
          addDisposable(netClient.applyLoan(String.valueOf(loanId),
              etLoanmoney.getText().toString(),
              tvLoanmonth.getText().toString().substring(0, tvLoanmonth.getText().toString().length() - 2),
              String.valueOf(paymentType),
              etCause.getText().toString()).compose(RxSchedulers.ioToMain()).doFinally(() -> sure.setEnabled(true))
              .subscribe(response -> {
                if (response.success()) {
                  // Result 666 is set only when the user confirms this dialog, not when the
                  // response arrives.
                  SuccessDialog successDialog = SuccessDialog.create(this, response.getMessage());
                  successDialog.setSubmitListener(
                      new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                          setResult(666);
                          finish();
                        }
                      });
                  successDialog.show();
                } else {
                  ToastUtils.show4(this, response.getMessage());
                }
              }, throwable -> ErrorHandler.log("LoanApplyActivity", throwable)));
        }
        break;
      case R.id.cl_repay_type:
        showRepayTypePicker();
        break;
      case R.id.cl_duration:
        // This activity is its own selection listener, so the picked month arrives in onSelect.
        ListDialog.create(this, this, buildMonthOptions()).show();
        break;
      default:
        break;
    }
  }

  /**
   * Fetches the repayment types on every tap and lists their names in response order. A picked
   * name matching none of the three labels leaves the previous payment code in place.
   */
  private void showRepayTypePicker() {
    addDisposable(netClient.getLoanTypes().compose(RxSchedulers.ioToMain()).subscribe(
        (BaseResponse<List<Loanbacktype>> data) -> {
          List<String> list = new ArrayList<>();
          for (int i = 0; i < data.getData().size(); i++) {
            list.add(data.getData().get(i).getName());
          }
          ListDialog.create(this, (index, item, view) -> {
            tvLoanbank.setText(item);
            selectedBank = item;
            if (tvLoanbank.getText().toString().equals("银行转账")) {
              paymentType = 1;
            } else if (tvLoanbank.getText().toString().equals("支付宝")) {
              paymentType = 2;
            } else if (tvLoanbank.getText().toString().equals("微信")) {
              paymentType = 3;
            }
          }, list).show();
        }, throwable -> ErrorHandler.log("LoanApplyActivity", throwable)));
  }

  /**
   * Builds one entry per month from fromDuration to toDuration inclusive. For example, "3" and "6"
   * give four entries, 3个月 through 6个月; a start above the end gives an empty list.
   */
  private List<String> buildMonthOptions() {
    List<String> options = new ArrayList<>();
    int start = Integer.valueOf(fromDuration);
    int end = Integer.valueOf(toDuration);
    for (int i = start; i <= end; i++) {
      options.add(i + "个月");
    }
    return options;
  }

  /**
   * Refreshes the review figure only when the typed amount is inside the inclusive range. An empty
   * or out-of-range amount clears the figure, with no toast.
   */
  @Override
  public void onSelect(int position, String text, View view) {
    tvLoanmonth.setText(text);
    selectedMonth = text;
    if (!StringUtils.isEmpty(etLoanmoney.getText().toString())) {
      if (StringUtils.toFloat(etLoanmoney.getText().toString()) >= Float.valueOf(startCount) &&
          StringUtils.toFloat(etLoanmoney.getText().toString()) <= Float.valueOf(endCount)) {
        loadReward();
      } else {
        tvReviewcount.setText("");
      }
    } else {
      tvReviewcount.setText("");
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  /**
   * Each edit posts its own check one second later on the main thread. The check reads the field
   * when it runs, so typing "123" quickly yields three checks that all see "123". An out-of-range
   * amount shows a toast and clears the figure.
   */
  @Override
  public void afterTextChanged(Editable s) {
    final Handler handler = new Handler();
    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        if (!etLoanmoney.getText().toString().equals("")) {
          if (StringUtils.toFloat(etLoanmoney.getText().toString()) >= Float.valueOf(startCount) &&
              StringUtils.toFloat(etLoanmoney.getText().toString()) <= Float.valueOf(endCount)) {
            loadReward();
          } else {
            ToastUtils.show4(getContext(), "请输入合理数据");
            tvReviewcount.setText("");
          }
        } else {
          tvReviewcount.setText("");
        }
      }
    };
    handler.postDelayed(runnable, 1000);
  }
}
