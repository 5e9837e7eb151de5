package com.welrazo.shiye.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.activity.BaseActivity;

/**
 * Details of a finished identity check, opened from AuthActivity's last step.
 */
public class AuthDetailActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AuthDetailActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_detail);
    }
}
