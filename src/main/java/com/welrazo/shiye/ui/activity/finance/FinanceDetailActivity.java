/*
 * Read-only detail screen for a single finance transaction. The static start method puts the
 * transaction into the intent as a Parcelable, and onCreate reads it back under the same key,
 * which is the simple class name of FinanceTransDetailObj. onCreate then fills the type, signed
 * amount, balance, time and remark views once, and nothing updates them afterwards.
 */
package com.welrazo.shiye.ui.activity.finance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.finance.FinanceTransDetailObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.utils.DateUtils;
import com.welrazo.shiye.utils.StringUtils;

public class FinanceDetailActivity extends BaseActivity
{
    @BindView(R.id.iv_back)             AppCompatImageView  ivBack;
    @BindView(R.id.tv_title)            TextView            tvTitle;
    @BindView(R.id.tv_save)             TextView            tvSave;
    @BindView(R.id.iv_menu)             AppCompatImageView  ivMenu;
    @BindView(R.id.tv_type)             AppCompatTextView   tvType;
    @BindView(R.id.tv_money)            AppCompatTextView   tvMoney;
    @BindView(R.id.tv_date)             AppCompatTextView   tvDate;
    @BindView(R.id.tv_time)             AppCompatTextView   tvTime;
    @BindView(R.id.tv_balance)          AppCompatTextView   tvBalance;
    @BindView(R.id.tv_balance_value)    AppCompatTextView   tvBalanceValue;
    @BindView(R.id.tv_remark)           AppCompatTextView   tvRemark;
    @BindView(R.id.tv_remark_data)      AppCompatTextView   tvRemarkData;

    /**
     * Set once in onCreate from the intent extra that start writes; there is no other source.
     */
    private FinanceTransDetailObj transDetail;

    /**
     * The extra key must stay equal to the one read in onCreate, or getParcelableExtra returns
     * nothing for the transaction.
     */
    public static void start(Context context, FinanceTransDetailObj transDetail) {
        Intent intent = new Intent(context, FinanceDetailActivity.class);
        intent.putExtra(FinanceTransDetailObj.class.getSimpleName(), transDetail);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_detail);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.activity_finance_detail_money_title);

        transDetail = getIntent().getParcelableExtra(FinanceTransDetailObj.class.getSimpleName());

        tvType.setText(transDetail.getType());
        // A tap value of 1 shows the amount with a minus sign, and any other value shows a plus
        // sign. For example, money "20.00" with tap 1 displays "-20.00".
        if (1 == transDetail.getTap()) {
            tvMoney.setText(String.format("-%s", transDetail.getMoney()));
        } else {
            tvMoney.setText(String.format("+%s", transDetail.getMoney()));
        }
        tvBalanceValue.setText(transDetail.getCurrentBalance());
        // addTime arrives as a string, is turned into a long with StringUtils.toLong, and is then
        // formatted with the "yyyy-MM-dd HH:mm" pattern by DateUtils.
        tvTime.setText(DateUtils.formatTimestamp(StringUtils.toLong(transDetail.getAddTime()), "yyyy-MM-dd HH:mm"));
        tvRemarkData.setText(transDetail.getRemark());
    }
}
