/*
 * Security settings menu that titles the page and sends each row tap to the screen for that
 * setting. The phone, email and money-password rows open SafeNotifyActivity with a pair of
 * numbers, the login-password row opens ChangeLoginPwdActivity, and the back icon closes the menu.
 */
package com.welrazo.shiye.ui.activity.safe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.activity.BaseActivity;

public class SafeActivity extends BaseActivity{
    @BindView( R.id.iv_back ) AppCompatImageView ivBack;
    @BindView( R.id.tv_title ) TextView tvTitle;
    @BindView( R.id.tv_save ) TextView tvSave;
    @BindView( R.id.rl_phone ) RelativeLayout rlPhone;
    @BindView( R.id.rl_email ) RelativeLayout rlEmail;
    @BindView( R.id.rl_password_login ) RelativeLayout rlPasswordLogin;
    @BindView( R.id.rl_password_money ) RelativeLayout rlPasswordMoney;

    public static void start( Context context ) {
        context.startActivity( new Intent( context, SafeActivity.class ) );
    }
    @Override protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_safe );
        ButterKnife.bind( this );
        // The title is set only after binding, because tvTitle stays null until ButterKnife.bind
        // fills it.
        tvTitle.setText( R.string.mine_safe );
    }
    @OnClick( { R.id.rl_phone, R.id.rl_email, R.id.iv_back, R.id.rl_password_login, R.id.rl_password_money } )
    public void onViewClicked( View view ) {
        // One switch on the view id serves all five clickable views; the number pairs (1, 2), (2,
        // 0) and (3, 4) are passed to SafeNotifyActivity unchanged.
        switch ( view.getId() ) {
            case R.id.rl_phone:
                SafeNotifyActivity.start( this, 1, 2 );
                break;
            case R.id.rl_email:
                SafeNotifyActivity.start( this, 2, 0 );
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_password_login:
                ChangeLoginPwdActivity.start( this );
                break;
            case R.id.rl_password_money:
                SafeNotifyActivity.start( this, 3, 4 );
                break;
        }
    }
}
