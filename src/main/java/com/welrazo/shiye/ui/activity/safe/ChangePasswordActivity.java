/*
 * Sets a withdraw password, opened for a result with a type and a verification code obtained
 * earlier. For type 1 it titles the page and hides the old-password block when the account's
 * withdraw flag equals "0". On completion it checks the new-password fields, then sends the new
 * password and stored code through setWithdrawPassword on the IO scheduler and handles the reply
 * on the main thread. A confirm click on the success dialog returns result 22 to the caller and
 * closes the screen.
 */
package com.welrazo.shiye.ui.activity.safe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener{
    @BindView( R.id.et_original_password )AppCompatEditText etOriginalPassword;
    @BindView( R.id.et_new_password )AppCompatEditText etNewPassword;
    @BindView( R.id.et_confirm_password )AppCompatEditText etConfirmPassword;
    @BindView( R.id.tv_complete )AppCompatTextView tvComplete;
    @BindView( R.id.cl_old )ConstraintLayout clOld;
    @BindView( R.id.tv_title )TextView tvTitle;
    /**
     * Defaults to 1 and is replaced by the "type" extra; only the value 1 leads to any behaviour
     * in onCreate and onViewClicked.
     */
    private int type = 1;
    /**
     * Compared with the account's withdraw flag; a match hides the old-password block.
     */
    private String defaultWithdraw = "0";
    private String code;//存放验证码


    /**
     * context must be an Activity, because startActivityForResult with request code 12 needs the
     * cast; passing any other Context throws ClassCastException.
     */
    public static void start( Context context , int type , String code ){
        Intent intent = new Intent( context , ChangePasswordActivity.class );
        intent.putExtra( "type" , type );
        intent.putExtra( "code" , code );
        ( (Activity) context ).startActivityForResult( intent , 12 );
    }

    @Override protected void onCreate( @Nullable Bundle savedInstanceState ){
        super.onCreate( savedInstanceState );
        setContentView( R.layout.layout_password_money );
        ButterKnife.bind( this );
        // A missing "type" extra keeps the default 1, and a missing "code" extra leaves code null.
        type = getIntent().getIntExtra( "type" , type );
        code = getIntent().getStringExtra( "code" );
        if ( type == 1 ) {
            tvTitle.setText( R.string.safe_notify_title_password_money );
            // Calling equals on the constant keeps a null flag from throwing; a null flag simply
            // leaves the old-password block visible.
            if( defaultWithdraw.equals( AccountObj.getCurrentAccount().getIs_withdraw() )){
                clOld.setVisibility( View.GONE );
                }

        }
    }

    @OnClick( R.id.tv_complete )
    public void onViewClicked( View view ){
        switch ( type ) {
            case 1:
                if ( validateInput() ) {
                    // ioToMain makes the reply arrive on the main thread, so the dialog and toast
                    // can touch views; the subscription is registered through addDisposable.
                    addDisposable( netClient.setWithdrawPassword( etNewPassword.getText().toString() , code )
                            .compose( RxSchedulers.ioToMain() )
                            .subscribe( response -> {
                                if ( response.success() ) {
                                    SuccessDialog dialog = SuccessDialog.create( this , response.getMessage() );
                                    dialog.setSubmitListener( this );
                                    dialog.show();
                                }else {
                                    ToastUtils.show4( this , response.getMessage() );
                                }
                            } , error -> ErrorHandler.handle( error ) ) );
                }
                break;
        }
    }

    /**
     * Empty or shorter-than-6 new passwords fail first, then any mismatch; the confirmation has no
     * length check of its own, so an empty confirmation against "123456" fails as a mismatch.
     */
    private boolean validateInput(){
        if ( StringUtils.isEmpty( (CharSequence) etNewPassword.getText().toString() ) ) {
            ToastUtils.show4( this , "请输入新密码" );
            return false;
        }
        if ( etNewPassword.getText().toString().length() < 6 ) {
            ToastUtils.show4( this , "请至少输入6位数密码" );
            return false;
        }
        if ( !etNewPassword.getText().toString().equals( etConfirmPassword.getText().toString() ) ) {
            ToastUtils.show2( this , R.string.check_password );
            return false;
        }
        return true;
    }

    @Override public void onClick( View v ){
        // The caller of start receives result code 22 with an empty intent once the dialog is
        // confirmed.
        setResult( 22 , new Intent() );
        finish();
    }
}
