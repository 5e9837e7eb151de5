/*
 * Shows one saved loan record that the caller passes in as the Parcelable extra "bean". start
 * packs the record. onCreate binds the views, reads the record back and calls showDetail, which
 * fills the labels. The payoff flag decides what the screen shows: 1 hides the repayment sections
 * and sets the paid-off icon, while 2 shows them with the debt icon. The only action on the screen
 * is the back icon.
 */
package com.welrazo.shiye.ui.activity.loanrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.presenter.LoanPresenterImpl;
import com.welrazo.shiye.net.responseV2.mine.LoanHistoryObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.utils.DateUtils;
import com.welrazo.shiye.utils.glide.ImageLoader;

public class LoanRecordDetailActivity extends BaseActivity {
  /**
   * The record must be Parcelable, because onCreate reads it back with getParcelableExtra. The key
   * "bean" has to match on both sides.
   */
  public static void start(Context context, LoanHistoryObj loanRecord) {
    Intent intent = new Intent(context, LoanRecordDetailActivity.class);
    intent.putExtra("bean", loanRecord);
    context.startActivity(intent);
  }

  @BindView(R.id.tv_title)
  TextView titleTv;

  @BindView(R.id.iv_back)
  ImageView backIv;

  @BindView(R.id.iv_icon_activity_check_loan_record)
  ImageView iconIv;

  @BindView(R.id.tv_name_activity_check_loan)
  TextView displayNameTv;

  @BindView(R.id.iv_ispass_activity_check)
  ImageView passIv;

  @BindView(R.id.tv_money_activity_check_loan_record)
  TextView moneyTv;

  @BindView(R.id.tv_time_activity_check_loan_record)
  TextView durationTv;

  @BindView(R.id.tv_lending_time_activity_check_loan_record)
  TextView dateTv;

  @BindView(R.id.tv_pay_off_activity_check_loan_record)
  TextView ispay;

  @BindView(R.id.cl_refund_activity_check_loan_record)
  ConstraintLayout clMoney;

  @BindView(R.id.cl_refund_time_activity_check_loan_record)
  ConstraintLayout clDate;

  @BindView(R.id.tv_translation_activity_check_loan_record)
  TextView transTv;

  @BindView(R.id.tv_refund_money_activity_check_loan_record)
  TextView moneyPerTv;

  @BindView(R.id.tv_refund_time_activity_check_loan_record)
  TextView timePerTv;
  @BindView(R.id.tv_time_activity_check_loan)
  TextView tvTimeActivityCheckLoan;
  @BindView(R.id.view_center_activity_check_loan_record)
  View viewCenterActivityCheckLoanRecord;
  @BindView(R.id.cl_loan_type_activity_check_loan_record)
  ConstraintLayout clLoanTypeActivityCheckLoanRecord;
  @BindView(R.id.cl_lending_time_activity_check_loan_record)
  ConstraintLayout clLendingTimeActivityCheckLoanRecord;
  @BindView(R.id.cl_pay_off_activity_check_loan_record)
  ConstraintLayout clPayOffActivityCheckLoanRecord;
  @BindView(R.id.view_translations_activity_check_loan_record)
  View viewTranslationsActivityCheckLoanRecord;
  @BindView(R.id.cl_translation_check_loan_record)
  ConstraintLayout clTranslationCheckLoanRecord;


  /**
   * Assigned once in onCreate from the Intent. showDetail reads every value from it.
   */
  private LoanHistoryObj loanRecord;

  private LoanPresenterImpl loanApi;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_check_loan_record);
    ButterKnife.bind(this);
    titleTv.setText("查看记录");
    // Must happen before showDetail, which reads loanRecord right away.
    loanRecord = this.getIntent().getParcelableExtra("bean");
    loanApi = new LoanPresenterImpl(this);
    showDetail();

  }



  private void showDetail(){
    // Payoff 1 hides the repayment amount and repayment day and shows "是". Any other value shows
    // "否" plus both values with units. Example: repayment day 15 becomes "15日".
    if (loanRecord.getPayoff()==1){
      clDate.setVisibility(View.GONE);
      clMoney.setVisibility(View.GONE);
      ispay.setText("是");
    }else {
      ispay.setText("否");
      moneyPerTv.setText(loanRecord.getRepaymentAmount()+"元");
      timePerTv.setText(loanRecord.getRepaymentTime()+"日");
    }
    ImageLoader.loadUrlActivity(this, loanRecord.getIcon(), 0, iconIv);

    displayNameTv.setText(loanRecord.getName());
    // The amount gets the unit "万" and the duration the unit "个月". Example: amount 3 and duration
    // 12 become "3万" and "12个月".
    moneyTv.setText(loanRecord.getAmount()+"万");
    durationTv.setText(loanRecord.getDuration()+"个月");
    // Formats the loan time that the add screen produced with DateUtils.parseDate.
    dateTv.setText(DateUtils.formatDate(loanRecord.getLoanTime()));
    // Concatenating an empty string gives setText a String whatever type getPurpose returns.
    transTv.setText(loanRecord.getPurpose()+"");
    // Sets the icon only for flags 1 and 2. Any other value leaves passIv showing what the layout
    // gave it.
    if (loanRecord.getPayoff() == 1) {
      passIv.setImageResource(R.drawable.icon_payoff_loan_record);
    } else if (loanRecord.getPayoff() == 2) {
      passIv.setImageResource(R.drawable.icon_debt_loan_record);
    }
  }

  @OnClick({R.id.iv_back})
  public void onClick(View v){
    switch (v.getId()){
      case R.id.iv_back:
        finish();
        break;
    }
  }
}
