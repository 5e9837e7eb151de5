/*
 * Finance menu screen with three rows: funds, bank cards and score. The funds and score rows open
 * their screens directly. The card row shows a loading indicator and registers this activity with
 * the user presenter, which reports back through onBankCardsLoaded. That callback chooses between
 * the card list and the add-card screen and hides the loading indicator.
 */
package com.welrazo.shiye.ui.activity.finance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.MineContract;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.callback.BankCardCallback;
import com.welrazo.shiye.net.responses.bank.BankCardObj;
import com.welrazo.shiye.ui.activity.BaseActivity;

import java.util.List;

public class FinanceManagerActivity extends BaseActivity implements BankCardCallback
{
    @BindView(R.id.tv_title)    TextView            tvTitle;
    @BindView(R.id.tv_save)     TextView            tvSave;
    @BindView(R.id.rl_fund)     RelativeLayout      rlFund;
    @BindView(R.id.rl_card)     RelativeLayout      rlCard;
    @BindView(R.id.rl_score)    RelativeLayout      rlScore;

    /**
     * Created in onCreate with this activity. It is used only when the card row is tapped, to
     * register this activity as the listener for bank card results.
     */
    private MineContract.MinePresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, FinanceManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_manager);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.mine_finance);
        presenter = new UserPresenter(this);
    }

    /**
     * Presenter callback for the card request started by the card row. A non-empty list opens the
     * card list, while a null or empty list opens the add-card screen. The loading indicator is
     * dismissed after the navigation call in both cases.
     */
    @Override
    public void onBankCardsLoaded(List<BankCardObj> bankCards) {
        if (bankCards != null && bankCards.size() > 0) {
            FinanceCardListActivity.start(FinanceManagerActivity.this);
        } else {
            FinanceCardAddActivity.start(FinanceManagerActivity.this);
        }
        dismissLoading();
    }

    @OnClick({R.id.rl_fund, R.id.rl_card, R.id.rl_score})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fund:
                FundManagerActivity.start(FinanceManagerActivity.this);
                break;
            case R.id.rl_card:
                // The loading indicator shown here is only dismissed in onBankCardsLoaded, so it
                // stays visible until the presenter delivers a result.
                showLoading(null);
                presenter.registerListener(this);
                break;
            case R.id.rl_score:
                FinanceScoreManagerActivity.start(FinanceManagerActivity.this);
                break;
        }
    }
}
