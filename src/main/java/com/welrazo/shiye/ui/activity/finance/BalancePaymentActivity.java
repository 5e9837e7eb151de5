package com.welrazo.shiye.ui.activity.finance;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.ui.activity.BaseActivity;

/**
 * Asks for the withdraw password of a balance payment and hands it to BalancePay.password.
 */
public class BalancePaymentActivity extends BaseActivity {

    private String price;

    public static void start(BaseView view) {
        view.getContext().startActivity(new Intent(view.getContext(), BalancePaymentActivity.class));
    }

    public static void startWithPrice(BaseView view, String price) {
        Intent intent = new Intent(view.getContext(), BalancePaymentActivity.class);
        intent.putExtra("price", price);
        view.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_payment);
        price = getIntent().getStringExtra("price");
    }
}
