/*
 * Offers a choice between two account types and opens RegisterActivity with the matching type code
 * in its "id" extra: 1 for the first entry and 3 for the service-provider entry. The title is set
 * in code after the views are bound.
 */
package com.welrazo.shiye.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.activity.BaseActivity;

/**
 * Activity      : 注册界面
 */

public class RegisterBeforeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterBeforeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_before);
        ButterKnife.bind(this);
        tvTitle.setText("注册账号");
    }

    /**
     * Both entries share this handler, and the clicked view's id picks the type code passed to
     * RegisterActivity.start.
     */
    @OnClick({R.id.cl_typestatus, R.id.cl_typestatusserve})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cl_typestatus:
                RegisterActivity.start(getContext(), 1);
                break;

            //服务商注册
            case R.id.cl_typestatusserve:
                RegisterActivity.start(getContext(), 3);
                break;


            default:
                break;
        }
    }
}
