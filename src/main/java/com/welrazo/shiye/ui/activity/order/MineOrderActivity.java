/*
 * Shows a menu screen whose three order rows each open a separate order list: transactions, loans
 * through OrderActivity, and borrows through BorrowOrderActivity. Clicks reach onViewClicked
 * through the bound listeners and are dispatched on the view id.
 */
package com.welrazo.shiye.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.order.transaction.TransactionOrderActivity;

public class MineOrderActivity extends BaseActivity {
    @BindView(R.id.rl_order_transaction)
    RelativeLayout rlOrderTransaction;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;
    @BindView(R.id.rl_order_loan)
    RelativeLayout rlOrderLoan;
    @BindView(R.id.rl_order_borrow)
    RelativeLayout rlOrderBorrow;

    public static void start(Context context) {
        Intent i = new Intent(context, MineOrderActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_order);
        // Binding runs before the title is set, since tvTitle is null until then.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.mine_order);
    }

    /**
     * Each id listed here has a case below; any other id falls to the default and does nothing.
     */
    @OnClick({R.id.rl_order_transaction, R.id.rl_order_loan, R.id.rl_order_borrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_order_transaction:
                TransactionOrderActivity.start(this);
                break;
            case R.id.rl_order_loan:
                OrderActivity.start(this);
                break;
            case R.id.rl_order_borrow:
                BorrowOrderActivity.start(this);
                break;
            default:
                break;
        }
    }
}
