/*
 * Lets the user trade points for cash. On creation it fetches the point balance, the
 * points-per-unit proportion and an amount factor. It rounds the balance down to a whole multiple
 * of the proportion and shows it as the score, the input hint and the tip. Each edit of the input
 * reruns calcExchangeScore to refresh the tip. Tapping the pay button validates the entry, then
 * sends the number of whole units to exchangeScore; on success a dialog closes the screen, and
 * failures are toasted or passed to ErrorHandler.
 */
package com.welrazo.shiye.ui.activity.finance;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;
import com.welrazo.shiye.utils.ActivityNavigator;

public class FinanceScorePayCashActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.ctl_score)
    ConstraintLayout ctlScore;
    @BindView(R.id.et_pay_cash)
    AppCompatEditText etPayCash;
    @BindView(R.id.ctl_pay_cash)
    ConstraintLayout ctlPayCash;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_pay_cash)
    TextView tvPayCash;
    /**
     * Rounded point balance from the server. It stays 0 until loadExchangeInfo succeeds, so with
     * the default proportion of 10 every submit fails validation before then.
     */
    private int maxScore = 0;
    private int scoreProportion = 10;//多少积分兑换1元
    /**
     * Factor from the server's amount field, applied before rounding in both loadExchangeInfo and
     * calcExchangeScore.
     */
    private int exchangeAmount = 1;

    public static void start(Context context){
        ActivityNavigator.startActivity(context, FinanceScorePayCashActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_score_pay_cash);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.point_exchange);

        loadExchangeInfo();
        // From here on every edit refreshes the tip through afterTextChanged, using whatever
        // proportion and balance are loaded at that moment.
        etPayCash.addTextChangedListener(this);
        tvPayCash.setOnClickListener(v -> {
            submitExchange();
        });

    }

    private void submitExchange(){
        if(!validateExchange()){
            return;
        }
        //等比例兑换
        int integral = calcExchangeScore(etPayCash.getText().toString())/scoreProportion;
        addDisposable(netClient
                .exchangeScore(String.valueOf(integral))
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    if(response.success()){
                        SuccessDialog dialog = SuccessDialog.create(this, getString(R.string.finance_score_pay_cash_success));
                        // The dialog's submit button closes this screen.
                        dialog.setSubmitListener(v -> {
                            finish();
                        });
                        dialog.show();
                    }else{
                        ToastUtils.show4(this, response.getMessage());
                    }
                },throwable -> {
                    ErrorHandler.handle(throwable);
                }));

    }

    /**
     * Checks the raw entry, not the rounded one. With proportion 10 and balance 100, an entry of
     * 105 is rejected, while 57 passes and is later rounded to 50.
     */
    private boolean validateExchange(){
        if(StringUtils.toInt(etPayCash.getText().toString()) < scoreProportion){
            ToastUtils.show4(this, "兑换积分不能低于"+scoreProportion);
            return false;
        }
        if(StringUtils.toInt(etPayCash.getText().toString()) > maxScore){
            ToastUtils.show4(this, "兑换积分不能高于"+maxScore);
            return false;
        }
        return true;
    }

    private void loadExchangeInfo(){
        // The loading indicator is dismissed in doFinally, so it closes after a success, a server
        // failure or a thrown error.
        showLoading(null);
        addDisposable(netClient
                .getIntegral()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> dismissLoading())
                .subscribe(response -> {
                    if(response.success()){
                        maxScore = response.getData().getIntValue("integral");
                        scoreProportion = response.getData().getIntValue("integralProportion");
                        exchangeAmount = response.getData().getIntValue("amount");
                        //按兑换比例取整
                        maxScore = maxScore*exchangeAmount/scoreProportion*scoreProportion;
                        tvScore.setText(String.valueOf(maxScore));
                        updateTip(maxScore);
                        etPayCash.setHint(String.valueOf(maxScore));
                    }else{
                        ToastUtils.show4(this, response.getMessage());
                    }
                },throwable -> {
                    ErrorHandler.handle(throwable);
                }));
    }

    private void updateTip(int exchangeScore){
        // Shows the point count and its whole-unit value, e.g. 100 points at proportion 10 shows
        // 100 and 10.
        tvTip.setText(String.format(getString(R.string.score_pay_cash_tip),exchangeScore,exchangeScore/scoreProportion));
    }

    /**
     * 根据最低积分计算实际所能兑换的积分
     */
    private int calcExchangeScore(String toExchangeScoreStr){
        if(TextUtils.isEmpty(toExchangeScoreStr)){
            // An empty entry means the full rounded balance.
            return maxScore;
        }else{
            int toExchangeScore = StringUtils.toInt(toExchangeScoreStr);
            // Entries worth less than one unit round to 0.
            if(toExchangeScore < scoreProportion){
                 return 0;
             }
             if (toExchangeScore >= maxScore) {
                 toExchangeScore = maxScore;
             }
             // Scales by the amount factor, rounds down to a multiple of the proportion, then
             // keeps the smaller of that and the clamped entry: 57 with amount 1 and proportion 10
             // gives 50.
             int en = exchangeAmount*toExchangeScore/scoreProportion*scoreProportion;
             return en<toExchangeScore?en:toExchangeScore;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if(!TextUtils.isEmpty(s.toString())){
            updateTip(calcExchangeScore(s.toString()));
        }else{
            updateTip(maxScore);
        }
    }
}
