/*
 * Changes the current account's login password using a verification code requested for the
 * account's phone number. Tapping the code button asks the presenter for a code. On success it
 * starts a 60-step countdown through subscribeItem, with this activity as the TaskCallback whose
 * onProgress and onComplete update the button and unlock it again. Tapping commit runs
 * validateInput, then sends the phone number, code and new password to changeAccountInfo. On
 * success a dialog is shown, and its confirm click reaches onClick, which stores a hash of the new
 * password, posts a user event and closes the screen.
 */
package com.welrazo.shiye.ui.activity.safe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.MineContract;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.callback.TaskCallback;
import com.welrazo.shiye.beans.User;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.HashUtils;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.UserStore;

import org.greenrobot.eventbus.EventBus;

public class ChangeLoginPwdActivity extends BaseActivity implements View.OnClickListener, TaskCallback{
    @BindView( R.id.et_code )AppCompatEditText etCode;
    @BindView( R.id.tv_timecode )AppCompatTextView tvTimecode;
    @BindView( R.id.et_password )AppCompatEditText etPassword;
    @BindView( R.id.tv_commit )TextView tvCommit;
    @BindView( R.id.tv_phone )AppCompatTextView tvPhone;
    @BindView( R.id.tv_title )TextView tvTitle;
    /**
     * Created in onCreate right after binding; both click paths call it, so nothing may use it
     * before onCreate has run.
     */
    private MineContract.MinePresenter presenter;
    @BindView( R.id.tv_surenew )AppCompatTextView tvSurenew;
    @BindView( R.id.et_surepassword )AppCompatEditText etSurepassword;


    public static void start( Context context ){
        context.startActivity( new Intent( context , ChangeLoginPwdActivity.class ) );
    }

    @Override protected void onCreate( @Nullable Bundle savedInstanceState ){
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_change_login_pwd );
        ButterKnife.bind( this );
        presenter = new UserPresenter( this );
        tvTitle.setText( R.string.safe_notify_title_password_login );
        // Shows a formatted copy of the account's phone number, while both requests below send the
        // unformatted number read again from AccountObj.
        tvPhone.setText( StringUtils.formatPhone( AccountObj.getCurrentAccount().getPhoneNumber()) );
    }

    //倒计时每次更新时显示剩余的数值
    @Override public void onProgress( long leftElapsedTimeS , int position ){
        // Zero remaining seconds restores the label and unlocks the button, just as onComplete
        // does, so either way of ending the countdown allows another request; any other value
        // replaces the label with the number, e.g. 42 shows as "42".
        if ( leftElapsedTimeS == 0 ) {
            tvTimecode.setText( "获取验证码" );
            tvTimecode.setEnabled( true );
            tvTimecode.setClickable( true );
        }else {
            tvTimecode.setText( "" + leftElapsedTimeS );
        }
    }

    @OnClick( { R.id.tv_timecode , R.id.tv_commit } )
    public void onViewClicked( View view ){
        switch ( view.getId() ) {
            case R.id.tv_timecode:
                // The arguments 3 and 1 are passed through unchanged with the phone number. On
                // success the server message is toasted, the countdown starts from 60 and the
                // button is disabled so no second request starts while it runs; on failure the
                // button stays enabled. Network errors go to ErrorHandler and leave the button as
                // it was.
                presenter.verifyCode( 3 , AccountObj.getCurrentAccount().getPhoneNumber() , 1 , response -> {
                    if ( response.isSuccess() ) {
                        Toast.makeText( this , "" + response.getMessage() , Toast.LENGTH_SHORT ).show();
                        presenter.subscribeItem( 60 , this );
                        tvTimecode.setEnabled( false );
                    }else {
                        tvTimecode.setEnabled( true );
                        Toast.makeText( this , "" + response.getMessage() , Toast.LENGTH_SHORT ).show();
                    }
                } , error -> ErrorHandler.handle( error ) );
                break;
            case R.id.tv_commit:
                // Nothing is sent unless every check passes; validateInput shows its own toast for
                // the first failing check.
                if ( validateInput() ) {
                    // Only the first password field is sent; the confirmation field is compared
                    // locally and never leaves the device. A failed response shows the server
                    // message and keeps the screen open.
                    presenter.changeAccountInfo( AccountObj.getCurrentAccount().getPhoneNumber(),
                            etCode.getText().toString(),// 验证码
                            etPassword.getText().toString(),  // 密码
                            response -> {
                                if ( response.success() ) {
                                    SuccessDialog dialog = SuccessDialog.create( this, response.getMessage() );
                                    // The dialog's confirm click calls this activity's onClick,
                                    // which saves the password and finishes.
                                    dialog.setSubmitListener( this );
                                    dialog.show();
                                } else
                                    ToastUtils.show4( this, response.getMessage() );
                            },error -> ErrorHandler.handle( error ) );
                }
                break;
        }
    }
    //恢复获取验证码按钮
    @Override public void onComplete() {
        // Runs when the countdown ends and resets the same three button properties that onProgress
        // resets at zero.
        tvTimecode.setText( "获取验证码" );
        tvTimecode.setEnabled( true );
        tvTimecode.setClickable( true );
    }
    /**
     * Checks run in order and stop at the first failure: new password non-empty, at least 6
     * characters, confirmation non-empty, at least 6 characters, then both equal. For example
     * "abc123" with "abc124" passes every length check and fails only the final comparison.
     */
    private boolean validateInput(){
        if ( TextUtils.isEmpty( etPassword.getText().toString() ) ) {
            ToastUtils.show4( getContext() , "请输入新密码" );
            return false;
        }
        if ( etPassword.getText().toString().length() < 6 ) {
            ToastUtils.show4( getContext() , "请至少输入6位数密码" );
            return false;
        }
        if ( TextUtils.isEmpty( etSurepassword.getText().toString() ) ) {
            ToastUtils.show4( getContext() , "请输入确认新密码" );
            return false;
        }
        if ( etSurepassword.getText().toString().length() < 6 ) {
            ToastUtils.show4( getContext() , "请至少输入6位数确认密码" );
            return false;
        }
        if ( !etPassword.getText().toString().equals( etSurepassword.getText().toString() ) ) {
            ToastUtils.show4( getContext() , "输入的新密码与确认新密码不同" );
            return false;
        }
        return true;
    }
    //成功对话框点击后调用的方法
    @Override public void onClick( View v ){
        //保存新密码
        UserStore.savePassword( HashUtils.hash( etPassword.getText().toString() ) );
        // The hash is stored first, while the password field still holds the typed value; the
        // event with code 3 is posted before finish so subscribers learn of the change as the
        // screen closes.
        EventBus.getDefault().post( new User.UserEvent( 3 ) );
        finish();
    }
}
