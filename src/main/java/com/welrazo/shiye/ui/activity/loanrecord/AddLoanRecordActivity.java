/*
 * Lets the user enter one loan record and sends it to the server through LoanPresenterImpl.
 * onCreate binds the views and fills the repayment-day choices. onClick then routes each tap: the
 * date picker writes the loan date into loanDownTv, the payoff toggle hides or shows the repayment
 * sections, and the finish button runs submit. submit checks the text fields and builds a
 * LoanHistoryObj. It closes the screen only when the server reports success.
 */
package com.welrazo.shiye.ui.activity.loanrecord;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.presenter.LoanPresenterImpl;
import com.welrazo.shiye.net.responseV2.mine.LoanHistoryObj;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.dialog.ServicePublishDialog2;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.DateUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddLoanRecordActivity extends BaseActivity {

  /**
   * Needs no extras, because the form starts empty.
   */
  public static void start(Context c){
    c.startActivity(new Intent(c,AddLoanRecordActivity.class));
  }

  @BindView(R.id.tv_title)
  TextView titleTv;

  @BindView(R.id.et_input_loan_display)
  EditText loanDisplayEt;

  @BindView(R.id.et_input_amount)
  EditText loanAmontEt;

  @BindView(R.id.tv_loan_duration)
  EditText loanDurationTv;

  @BindView(R.id.tv_loan_down_date)
  TextView loanDownTv;

  @BindView(R.id.et_loan_application)
  EditText loanAppEt;

  @BindView(R.id.tv_payoff_per)
  TextView payPerTv;

  @BindView(R.id.tv_finish)
  TextView finishTv;

  @BindView(R.id.et_money_per)
  EditText moneyPerEt;

  @BindView(R.id.iv_is_payoff)
  ImageView payoffIv;

  @BindView(R.id.cl_payoff_money_activity_add_loan)
  ConstraintLayout payoffCl;

  @BindView(R.id.cl_payment_date_per_activity_add_loan)
  ConstraintLayout paydateCl;


  /**
   * Starts false to match payoffType 2. The iv_is_payoff handler flips both fields together so
   * they stay in step.
   */
  private boolean isPayoff;
  /**
   * Sent as the record's payoff flag. The detail screen treats 1 as paid off and 2 as still owing.
   */
  private int payoffType=2;//1付清 2欠款
  /**
   * Holds the strings "1" to "31" once onCreate has run. It is the choice list for the
   * repayment-day dialog.
   */
  private List<String> dayOptions = new ArrayList<>();

  private LoanPresenterImpl loanApi;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_loan);
    ButterKnife.bind(this);
    loanApi=new LoanPresenterImpl(this);
    titleTv.setText("添加贷款记录");
    // Adds 31 entries. The list belongs to this instance and is built only here, so it never holds
    // duplicates.
    for (int i=1;i<=31;i++){
      dayOptions.add(i+"");
    }
  }

  @OnClick({R.id.tv_loan_down_date,R.id.iv_is_payoff,R.id.tv_payoff_per,R.id.tv_finish,R.id.iv_back})
  public void onClick(View v){
    switch (v.getId()){
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_loan_down_date:
        showDatePicker();
        break;
      case R.id.iv_is_payoff:
      {
        // On the first tap, isPayoff becomes true, payoffType becomes 1, and both repayment
        // sections are hidden. A second tap restores type 2 and shows them again.
        isPayoff=!isPayoff;
        if (isPayoff){
          payoffIv.setImageResource(R.drawable.loan_record_open);
          payoffType=1;
          paydateCl.setVisibility(View.GONE);
          payoffCl.setVisibility(View.GONE);
        }else {
          payoffIv.setImageResource(R.drawable.loan_record_close);
          payoffType=2;
          paydateCl.setVisibility(View.VISIBLE);
          payoffCl.setVisibility(View.VISIBLE);
        }
      }
        break;
      case R.id.tv_payoff_per:
      {
        // The day the user picks is written into payPerTv. submit later reads that text as the
        // repayment day.
        ServicePublishDialog2 serviceDialog=new ServicePublishDialog2(this,dayOptions);
        serviceDialog.setOnServiceSelectedListener(new ServicePublishDialog2.OnServiceSelectedListener() {
          @Override
          public void onServiceSelected(String service) {
            payPerTv.setText(service);
          }
        });
        serviceDialog.show();
      }
        break;
      case R.id.tv_finish:
        submit();
        break;
    }
  }


  /**
   * Checks the required fields in a fixed order: name, amount, duration, date, purpose. It stops
   * with a toast at the first one left blank. The repayment amount and repayment day are optional,
   * and the server call starts only after every check passes.
   */
  private void submit(){
    String loanName=loanDisplayEt.getText().toString().trim();
    String loanAmount=loanAmontEt.getText().toString().trim();
    String loanDuration=loanDurationTv.getText().toString().trim();
    String loanDate=loanDownTv.getText().toString().trim();
    String loanApllication=loanAppEt.getText().toString().trim();
    String payPer=moneyPerEt.getText().toString().trim();
    String payDay=payPerTv.getText().toString().trim();

    //checkInput
    if (TextUtils.isEmpty(loanName)){
      ToastUtils.show4(this,"请填写贷款平台");
      return;
    }
    if (TextUtils.isEmpty(loanAmount)){
      ToastUtils.show4(this,"请填写贷款金额");
      return;
    }
    if (TextUtils.isEmpty(loanDuration)){
      ToastUtils.show4(this,"请填写贷款期限");
      return;
    }
    // The date label is filled only by the date picker. It counts as unset while it is empty or
    // still reads "请选择".
    if (TextUtils.isEmpty(loanDate)||TextUtils.equals("请选择",loanDate)){
      ToastUtils.show4(this,"请选择放款时间");
      return;
    }
    if (TextUtils.isEmpty(loanApllication)){
      ToastUtils.show4(this,"请填写贷款用途");
      return;
    }
    LoanHistoryObj loanHistory=new LoanHistoryObj();
    loanHistory.setName(loanName);
    // Amount and duration must be whole numbers; any other text stops the submit with a toast,
    // after the checks above have passed.
    try {
      // "12" parses to 12. "1.5" or "12万" throws, so the toast below is shown and nothing is sent.
      loanHistory.setAmount(Integer.parseInt(loanAmount));
      loanHistory.setDuration(Integer.parseInt(loanDuration));
    } catch (NumberFormatException e) {
      ToastUtils.show4(this,"请填写整数的贷款金额和期限");
      return;
    }
    // Reads the untrimmed label text, which the picker writes as year-month-day without zero
    // padding.
    loanHistory.setLoanTime(DateUtils.parseDate(loanDownTv.getText().toString()));
    loanHistory.setRepaymentTime(payDay);
    // Set only when the user typed a repayment amount. Otherwise the object keeps whatever amount
    // it was constructed with.
    if (!TextUtils.isEmpty(payPer)){
      loanHistory.setRepaymentAmount(Float.parseFloat(payPer));
    }
    loanHistory.setPurpose(loanApllication);
    loanHistory.setPayoff(payoffType);

    // On success, shows a toast and closes the screen. On failure, it shows the server's message
    // and stays open. A Throwable goes to the second consumer, whose body is empty, so the form
    // stays as it was with no message.
    loanApi.saveLoanHistory(loanHistory, new Consumer<BaseResponse>() {
      @Override
      public void accept(BaseResponse response) throws Exception {
        if (response.success()){
          ToastUtils.show4(AddLoanRecordActivity.this,"添加成功");
          finish();
        }else {
          ToastUtils.show4(getContext(),response.getMessage());
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {

      }
    });

  }


  private void showDatePicker(){
    // The dialog opens on today's date.
    Calendar calendar = Calendar.getInstance();
    DatePickerDialog datePickerDialog = new DatePickerDialog(this,
        new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // DatePicker months start at 0, hence month+1. Example: year Y, month 2, day 5 becomes
            // "Y-3-5".
            loanDownTv.setText(String.valueOf(year) + "-"
                + String.valueOf(month+1) + "-"
                + String.valueOf(dayOfMonth));
          }
        }, calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH));
    datePickerDialog.show();
  }
}
