package com.welrazo.shiye.ui.activity.finance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.activity.BaseActivity;

/**
 * The user's bank cards. Opened for selection, the picked card goes back as a BankCardObj event
 * (FinanceDepositActivity.onEvent).
 */
public class FinanceCardListActivity extends BaseActivity {

    private boolean selection;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FinanceCardListActivity.class));
    }

    public static void startForSelection(Context context) {
        Intent intent = new Intent(context, FinanceCardListActivity.class);
        intent.putExtra("selection", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_card_list);
        selection = getIntent().getBooleanExtra("selection", false);
    }
}
