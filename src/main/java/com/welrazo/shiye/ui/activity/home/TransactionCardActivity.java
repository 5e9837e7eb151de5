package com.welrazo.shiye.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.activity.BaseActivity;

/**
 * Card-use article lists, opened from the home grid.
 */
public class TransactionCardActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, TransactionCardActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_card);
    }
}
