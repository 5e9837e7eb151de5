package com.welrazo.shiye.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.activity.BaseActivity;

/**
 * Credit-card application list, opened from the home grid.
 */
public class CreditCardApplyActivty extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CreditCardApplyActivty.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card_apply);
    }
}
