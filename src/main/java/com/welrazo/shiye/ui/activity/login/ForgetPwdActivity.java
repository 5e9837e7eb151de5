/*
 * Lets a user set a new password after confirming a phone number with a verification code.
 * onCreate binds the views, creates the presenter and styles the field hints. Tapping tv_timecode
 * checks the phone and asks the presenter to send a code; on success it starts a 60-second
 * countdown whose ticks come back through the CountDownView callbacks. Tapping tv_commit runs
 * validateInputs, and if that passes it sends phone, code and new password to
 * presenter.resetPassword, closing the screen on success.
 */
package com.welrazo.shiye.ui.activity.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.mvp.contract.UserContract;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.mvp.view.CountDownView;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;

/**
 * 忘记密码
 */

public class ForgetPwdActivity extends BaseActivity implements CountDownView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.et_code)
    AppCompatEditText etCode;
    @BindView(R.id.tv_timecode)
    AppCompatTextView tvTimecode;
    @BindView(R.id.et_password)
    AppCompatEditText etPassword;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_surepassword)
    AppCompatEditText etSurepassword;
    /**
     * Created in onCreate after the views are bound and used by both click paths. startCountDown
     * is given this activity as the CountDownView that receives the ticks.
     */
    private UserContract.Presenter presenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fogetpwd);
        ButterKnife.bind(this);
        presenter=new UserPresenter(this);
        tvTitle.setText(R.string.forget_password_text);
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        setHintStyle(etPhone,"当前手机号");
        setHintStyle(etCode,"请输入您的动态验证码");
        setHintStyle(etPassword,"请输入您的新密码");
        setHintStyle(etSurepassword,"请再次输入您的新密码");
    }
    /**
     * Sets the hint size through a span rather than setTextSize, so only the hint is drawn at 12
     * dip (the true flag) while typed text keeps the field's own size. The hint colour is set
     * separately.
     */
    private void setHintStyle(AppCompatEditText et_phone, String str) {
        SpannableString ss=new SpannableString(str);
        AbsoluteSizeSpan ass=new AbsoluteSizeSpan(12,true);
        et_phone.setHintTextColor(getResources().getColor(R.color.forget_colorb5));
        ss.setSpan(ass,0,ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_phone.setHint(new SpannedString(ss));
    }
    @Override
    public void onCountDown(long sec, int finishFlag) {
        if (sec == 0) {
            tvTimecode.setText(R.string.safe_notify_get_code);
            tvTimecode.setEnabled(true);
            tvTimecode.setClickable(true);
        } else {
            // Concatenation makes a CharSequence. The only numeric setText overload takes an int
            // and looks up a string resource.
            tvTimecode.setText("" + sec);
        }
    }
    @Override
    public void onCountDownFinish() {
        tvTimecode.setText(R.string.safe_notify_get_code);
        tvTimecode.setEnabled(true);
        tvTimecode.setClickable(true);
    }


    @OnClick({R.id.tv_timecode, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_timecode:
                // Checked before any request: an empty or non-mobile number shows a toast and
                // leaves without sending a code.
                if (TextUtils.isEmpty(etPhone.getText().toString()) || !StringUtils.isMobile((CharSequence) etPhone.getText().toString())) {
                    ToastUtils.show4(getContext(), "请输入合理的手机号");
                    break;
                }
                // On success the button is disabled, so no second code can be requested until a
                // countdown callback enables it again. On failure it stays enabled for a retry.
                // Errors go to ErrorHandler and leave the button as it was.
                presenter.sendCode(3, etPhone.getText().toString(), 1, (BaseResponse baseResponse) -> {
                    if (baseResponse.isSuccess()) {
                        Toast.makeText(ForgetPwdActivity.this, baseResponse.getMessage() + "", Toast.LENGTH_SHORT).show();
                        presenter.startCountDown(60, ForgetPwdActivity.this);
                        tvTimecode.setEnabled(false);
                    } else {
                        tvTimecode.setEnabled(true);
                        Toast.makeText(ForgetPwdActivity.this, baseResponse.getMessage() + "", Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> ErrorHandler.handle(throwable));
                break;
            case R.id.tv_commit:
                if(validateInputs()){
                    // Only a successful reply closes the screen. A failed reply shows the message
                    // and keeps the inputs for another try.
                    presenter.resetPassword(etPhone.getText().toString(), etCode.getText().toString(), etPassword.getText().toString(), app -> {
                        if (app.success()) {
                            ToastUtils.show4(this, app.getMessage());
                            finish();
                        } else {
                            ToastUtils.show4(this, app.getMessage());
                        }
                    }, throwable -> {
                        ErrorHandler.handle(throwable);
                    });
                }
                break;
        }
    }
    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast is shown. The
     * order is: phone empty, phone format, password empty, password shorter than 6, confirmation
     * mismatch, code empty. For example, a valid phone with password "abc12" fails the length
     * check, and an empty code is never reported.
     */
    private boolean validateInputs() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.show4(getContext(), "请输入手机号");
            return false;
        } else if (!StringUtils.isMobile((CharSequence) etPhone.getText().toString())) {
            ToastUtils.show4(getContext(), "请输入合理的手机号");
            return false;
        } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
            ToastUtils.show4(getContext(), "请输入密码");
            return false;
        }else if(etPassword.getText().toString().length()<6){
            ToastUtils.show4(getContext(),"密码位数至少6位");
            return false;
        }else if (!etSurepassword.getText().toString().equals(etPassword.getText().toString())) {
            ToastUtils.show4(getContext(), "两次输入的密码不一致哦");
            return false;
        }else if (TextUtils.isEmpty(etCode.getText().toString())) {
            ToastUtils.show4(getContext(), "请输入验证码");
            return false;
        }
        return true;

    }
}
