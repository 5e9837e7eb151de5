/*
 * The outcome goes back through a static call rather than an activity result. Whoever waits on
 * BalancePay gets the typed text on confirm, or "-1" when the user cancels or presses back. The
 * price extra is optional and only decides whether the price line is shown.
 */
package com.welrazo.shiye.ui.activity.finance;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.pay.BalancePay;

/**
 * Asks for the withdraw password of a balance payment and hands it to BalancePay.password; leaving without paying hands
 * it "-1", which cancels the payment.
 */
public class BalancePaymentActivity extends BaseActivity {

    private String price;
    private EditText etPassword;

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
        TextView tvPrice = findViewById(R.id.tv_price);
        // A null or empty price hides the line instead of showing an empty amount, which is what
        // start() without a price leads to.
        if (StringUtils.isEmpty(price)) {
            tvPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setText(getString(R.string.vip_com_price, price));
        }
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String password = etPassword.getText().toString();
            // An empty password only shows a toast; the screen stays open and BalancePay hears
            // nothing.
            if (StringUtils.isEmpty(password)) {
                ToastUtils.show4(this, "请输入支付密码");
                return;
            }
            BalancePay.password(password);
            // finish() does not pass through onBackPressed, so the "-1" cancel value is not sent
            // after a confirmed password.
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // Sent before super closes the screen; the cancel button also routes here, so both ways
        // out report the cancellation.
        BalancePay.password("-1");
        super.onBackPressed();
    }
}
