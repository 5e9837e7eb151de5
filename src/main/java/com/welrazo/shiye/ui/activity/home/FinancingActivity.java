package com.welrazo.shiye.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.activity.BaseActivity;

/**
 * Financing article lists, opened from the home grid.
 */
public class FinancingActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FinancingActivity.class));
    }

    /**
     * The type goes in the "type" extra.
     */
    public static void startWithType(Context context, int type) {
        Intent intent = new Intent(context, FinancingActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financing);
    }
}
