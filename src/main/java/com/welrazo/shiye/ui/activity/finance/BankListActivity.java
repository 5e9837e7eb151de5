package com.welrazo.shiye.ui.activity.finance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.activity.BaseActivity;

/**
 * Bank picker for FinanceCardVerityActivity, which receives the chosen bank as a BankEvent.
 */
public class BankListActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BankListActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
    }
}
