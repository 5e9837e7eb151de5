package com.welrazo.shiye.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.activity.BaseActivity;

/**
 * 借款订单详情, the borrow twin of LoanOrderDetailActivity.
 */
public class BorrowOrderDetailActivity extends BaseActivity {

    private String orderId;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, BorrowOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_order_detail);
        orderId = getIntent().getStringExtra("orderId");
    }
}
