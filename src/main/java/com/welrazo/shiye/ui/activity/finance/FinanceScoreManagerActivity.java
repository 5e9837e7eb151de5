/*
 * Score management screen that shows the user's current score and offers entries to the
 * transaction history and to score cash-out. The score is fetched again in every onResume, so it
 * is refreshed each time the screen returns to the foreground. The cash-out tap reads the value
 * back from tvFund. If the text is "--" (set when the request errors) or a number under 10, it
 * shows a notice instead of opening FinanceScorePayCashActivity.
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
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

/**
 * <br>
 * 积分管理
 */
public class FinanceScoreManagerActivity extends BaseActivity{



    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView           tvTitle;
    @BindView(R.id.tv_save)
    TextView           tvSave;
    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;
    @BindView(R.id.tv_fund)
    AppCompatTextView  tvFund;
    @BindView(R.id.tv_detail)
    AppCompatTextView  tvDetail;
    @BindView(R.id.tv_score)
    AppCompatTextView  tvScore;

    /**
     * Opens the screen only for a logged-in user; otherwise the call does nothing.
     */
    public static void start(Context context) {
        if (AccountObj.isLogin(context)) {
            Intent intent = new Intent(context, FinanceScoreManagerActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_score);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.finance_score_manager);
        tvDetail.setOnClickListener(v -> {
            TransactDetailActivity.startHistory(this);
        });

        tvScore.setOnClickListener(v -> {
            //提现积分
            if ("--".equals(tvFund.getText().toString())) {
                ToastUtils.show4(this, getString(R.string.note_finance_score));
                return;
            }
            // Threshold of 10, e.g. 12.5 opens cash-out and 9.99 shows the notice.
            if (StringUtils.toFloat(tvFund.getText().toString()) >= 10) {
                FinanceScorePayCashActivity.start(this);
            }
            else {
                ToastUtils.show4(this, getString(R.string.note_finance_score));
            }
        });

    }


    /**
     * Reloading here rather than in onCreate keeps the shown score current after returning from
     * other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadFund();
    }

    //积分
    private void loadFund() {
        addDisposable(netClient.getIntegral()
                               .compose(RxSchedulers.ioToMain())
                               .subscribe(response -> {
                                   if (response.success()) {
                                       // The integral value is shown as the server sends it, and
                                       // the cash-out check parses this same text.
                                       tvFund.setText(response.getData().getString("integral"));
                                   }
                                   else {
                                       ToastUtils.show4(this, response.getMessage());
                                   }
                               }, e -> {
                                   // The dash marker is checked by the click handler before
                                   // parsing. An unsuccessful response, unlike an error, leaves
                                   // the previous text in place.
                                   tvFund.setText("--");
                                   ErrorHandler.handle(e);
                               }));
    }


}
