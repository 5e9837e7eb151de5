package com.welrazo.shiye.ui.activity.finance;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.ui.activity.BaseActivity;

/**
 * Adds a bank card; opened when the user has no card yet.
 */
public class FinanceCardAddActivity extends BaseActivity {

    public static void start(BaseView view) {
        view.getContext().startActivity(new Intent(view.getContext(), FinanceCardAddActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_card_add);
    }
}
