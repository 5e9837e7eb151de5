/*
 * Detail screen for one score record passed in the launch intent. start stores the record under
 * its class's simple name, and onCreate reads it back with the same key. onCreate then fills the
 * amount, type label, balance, time and description once; nothing is loaded from the network.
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
import com.welrazo.shiye.net.responses.finance.FinanceScoreObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.DateUtils;

public class FinanceScoreDetailActivity extends BaseActivity {

    /**
     * Read from the intent in onCreate and used without a null check, so the screen expects to be
     * opened through start.
     */
    private FinanceScoreObj scoreRecord;
    @BindView(R.id.iv_back)
    AppCompatImageView      ivBack;
    @BindView(R.id.tv_title)
    TextView                tvTitle;
    @BindView(R.id.tv_save)
    TextView                tvSave;
    @BindView(R.id.iv_menu)
    AppCompatImageView      ivMenu;
    @BindView(R.id.tv_type)
    AppCompatTextView       tvType;
    @BindView(R.id.tv_money)
    AppCompatTextView       tvMoney;
    @BindView(R.id.tv_date)
    AppCompatTextView       tvDate;
    @BindView(R.id.tv_time)
    AppCompatTextView       tvTime;
    @BindView(R.id.tv_balance)
    AppCompatTextView       tvBalance;
    @BindView(R.id.tv_balance_value)
    AppCompatTextView       tvBalanceValue;
    @BindView(R.id.tv_remark)
    AppCompatTextView       tvRemark;
    @BindView(R.id.tv_remark_data)
    AppCompatTextView       tvRemarkData;

    public static void start(Context context, FinanceScoreObj scorePaymentObj) {
        Intent intent = new Intent(context, FinanceScoreDetailActivity.class);
        // The key is the simple class name, which onCreate must use unchanged to read the record
        // back.
        intent.putExtra(FinanceScoreObj.class.getSimpleName(), scorePaymentObj);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_score_detail);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.activity_finance_detail_score_title);
        scoreRecord = getIntent().getParcelableExtra(FinanceScoreObj.class.getSimpleName());
        // Type "1" is shown as an expense with a minus sign, and every other type as income with a
        // plus sign. For example, score 20 of type 1 shows -20.
        if ("1".equals(scoreRecord.getType())) {
            tvMoney.setText(String.format("-%s", scoreRecord.getScore()));
            tvType.setText(R.string.expend);
        }
        else {
            tvMoney.setText(String.format("+%s", scoreRecord.getScore()));
            tvType.setText(R.string.income);
        }

        tvBalanceValue.setText(scoreRecord.getCurrentScore());
        // updateTime is parsed into a long timestamp and shown to the minute in the yyyy-MM-dd
        // HH:mm pattern.
        tvTime.setText(DateUtils.formatTimestamp(StringUtils.toLong(scoreRecord.getUpdateTime()),"yyyy-MM-dd HH:mm"));
        tvRemarkData.setText(scoreRecord.getDescription());

    }


}
