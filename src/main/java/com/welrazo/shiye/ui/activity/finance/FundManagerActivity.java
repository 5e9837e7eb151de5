/*
 * Wallet screen that shows the account balance and routes to the transaction list, recharge,
 * withdrawal and VIP recharge screens. The balance is fetched through the presenter's
 * loadAccountInfo on every onResume. It is fetched again whenever a User.UserEvent of type 2 is
 * delivered on the main thread. A server failure or a thrown error puts the placeholder -.-- in
 * place of the figure.
 */
package com.welrazo.shiye.ui.activity.finance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.MineContract;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.beans.User;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.login.VipRechargeActivity;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FundManagerActivity extends BaseActivity implements SupportContract {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.v_header)
    View vHeader;
    @BindView(R.id.tv_fund)
    AppCompatTextView tvFund;
    @BindView(R.id.tv_detail)
    AppCompatTextView tvDetail;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.rl_withdraw)
    RelativeLayout rlWithdraw;
    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;

    private MineContract.MinePresenter presenter;

    /**
     * Opens the screen only when AccountObj reports a login; otherwise the call does nothing, with
     * no prompt or redirect.
     */
    public static void start(Context context) {
        if(AccountObj.isLogin(context)){
            Intent intent = new Intent(context, FundManagerActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_manager);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.finance_manager_fund_icon);
        // Created here in onCreate, before onResume first calls loadBalance.
        presenter = new UserPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBalance();
    }

    /**
     * One handler for the four clickable views, dispatched by view id.
     */
    @OnClick({R.id.tv_detail, R.id.rl_money, R.id.rl_withdraw, R.id.rl_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_detail:
                TransactDetailActivity.start(this);
                break;
            case R.id.rl_money:
                FinanceRechargeActivity.start(this);
                break;
            case R.id.rl_withdraw:
                FinanceDepositActivity.startDeposit(this);
                break;
            case R.id.rl_vip:
                VipRechargeActivity.start(this);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(User.UserEvent event) {
        // Events of any other type are ignored.
        if (event.getType() == 2) {
            loadBalance();
        }
    }

    private void loadBalance(){
        presenter.loadAccountInfo(response -> {
            if(response.success()){
                // The balance is shown as the server's string, with no formatting.
                tvFund.setText(response.getData().getString("balance"));
            }else{
                ToastUtils.show4(this,response.getMessage());
                tvFund.setText("-.--");
            }
        }, throwable -> {
            ErrorHandler.handle(throwable);
            tvFund.setText("-.--");
        });
    }
}
