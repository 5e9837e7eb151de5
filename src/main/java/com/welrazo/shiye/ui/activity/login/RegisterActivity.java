/*
 * Builds the registration form: phone, verification code, password and confirmation fields, with a
 * register button that is enabled only while every field passes the same checks used on submit.
 * onCreate reads the account type from the launching intent, creates the presenter, loads the
 * agreement link and attaches this activity as text watcher to all four fields. Tapping the code
 * button asks the presenter to send a code, then progress ticks come back through onProgress and
 * onComplete, which restore the button. Tapping register validates again with toasts, submits, and
 * opens the main screen on success.
 */
package com.welrazo.shiye.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.callback.TaskCallback;
import com.welrazo.shiye.contract.MineContract;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.net.responses.agreement.AgreementObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.agreement.AgreementActivity;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

/**
 * Activity      : 注册界面
 */

public class RegisterActivity extends BaseActivity implements TextWatcher, TaskCallback {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_phone)
    AppCompatImageView ivPhone;
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.register_nickline)
    View registerNickline;
    @BindView(R.id.iv_safe)
    AppCompatImageView ivSafe;
    @BindView(R.id.et_code)
    AppCompatEditText etCode;
    @BindView(R.id.tv_timecode)
    AppCompatTextView tvTimecode;
    @BindView(R.id.register_codeline)
    View registerCodeline;
    @BindView(R.id.iv_lock)
    AppCompatImageView ivLock;
    @BindView(R.id.et_password)
    AppCompatEditText etPassword;
    @BindView(R.id.register_pwdline)
    View registerPwdline;
    @BindView(R.id.iv_lock1)
    AppCompatImageView ivLock1;
    @BindView(R.id.et_surepassword)
    AppCompatEditText etSurepassword;
    @BindView(R.id.register_pwdline1)
    View registerPwdline1;
    @BindView(R.id.tv_text)
    AppCompatTextView tvText;
    @BindView(R.id.tv_agreement)
    AppCompatTextView tvAgreement;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    private MineContract.MinePresenter presenter;
    /**
     * Account type sent with the registration request. onCreate overwrites it from the "id" extra,
     * which RegisterBeforeActivity sets to 1 or 3, and falls back to 1 when the extra is absent.
     */
    private int registerType = 1;//注册时的身份类型

    /**
     * Puts the account type in the "id" extra, which onCreate reads into registerType.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        registerType = getIntent().getIntExtra("id", 1);
        presenter = new UserPresenter(this);
        tvTitle.setText(R.string.register_text);
        // Stays disabled until afterTextChanged finds every field valid, so the button starts off
        // before the user types anything.
        tvRegister.setEnabled(false);
        loadAgreement();
        // Each edit in any of the four fields re-runs the silent validation through
        // afterTextChanged.
        addTextWatchers();
    }

    private void addTextWatchers() {
        etPhone.addTextChangedListener(this);
        applyHint(etPhone, "请输入您的手机号");
        etPassword.addTextChangedListener(this);
        applyHint(etPassword, "请输入您的密码");
        etCode.addTextChangedListener(this);
        applyHint(etCode, "请输入您的动态验证码");
        etSurepassword.addTextChangedListener(this);
        applyHint(etSurepassword, "请再次输入您的密码");
    }

    /**
     * Gives the hint a fixed size of 12 that does not depend on the field's own text size; the
     * true flag makes the size density-independent. The size span covers the whole hint string.
     */
    private void applyHint(EditText editText, String hint) {
        SpannableString hintSpannable = new SpannableString(hint);
        AbsoluteSizeSpan hintSpan = new AbsoluteSizeSpan(12, true);
        editText.setHintTextColor(getResources().getColor(R.color.forget_colorb5));
        hintSpannable.setSpan(hintSpan, 0, hintSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(hintSpannable));
    }

    /**
     * Filled by loadAgreement. It stays null until a request succeeds with data, and while it is
     * null the agreement button opens an empty URL.
     */
    private AgreementObj agreement;

    /**
     * Fetches the agreement with argument "2" and delivers the result on the main thread; the
     * subscription is registered through addDisposable. A failure, or a response without data,
     * leaves agreement unchanged.
     */
    private void loadAgreement() {
        addDisposable(netClient
                .getAgreement(String.valueOf(2))
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    if (response.success()) {
                        if (response.getData() != null) {
                            agreement = response.getData();
                        }
                    }
                }, error -> {
                    ErrorHandler.handle(error);
                }));
    }

    /**
     * Receives the ticks started by subscribeItem(60, this). Any non-zero value becomes the button
     * text, while 0 restores the get-code label and re-enables the button, the same reset that
     * onComplete does.
     */
    @Override
    public void onProgress(long progress, int max) {
        if (progress == 0) {
            tvTimecode.setText(R.string.safe_notify_get_code);
            tvTimecode.setEnabled(true);
            tvTimecode.setClickable(true);
        } else {
            tvTimecode.setText(progress + "");
        }
    }

    @OnClick({R.id.tv_timecode, R.id.tv_agreement, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_timecode:
                // Sends type 1, the typed phone and the "RoleType" extra (0 when absent); the
                // phone is sent as typed, without running validateInput.
                presenter.verifyCode(1, etPhone.getText().toString(), getIntent().getIntExtra("RoleType", 0),
                        response -> {
                            if (response.isSuccess()) {
                                ToastUtils.show4(getContext(), response.getMessage());
                                // On success the button is disabled and the presenter reports
                                // progress to this activity starting from 60. The button stays
                                // disabled until onProgress reports 0 or onComplete runs.
                                presenter.subscribeItem(60, this);
                                tvTimecode.setEnabled(false);
                            } else {
                                tvTimecode.setEnabled(true);
                                ToastUtils.show4(getContext(), response.getMessage());
                            }
                        }, throwable -> {
                            ErrorHandler.handle(throwable);
                        });
                break;
            case R.id.tv_agreement://协议
                AgreementActivity.start(RegisterActivity.this, agreement == null ? "" : agreement.getUrl());
                break;
            case R.id.tv_register://注册
                // Repeats the enabling checks, this time with toasts, so the user sees which check
                // failed first.
                if (isInputValid())//账号密码输入合法
                {
                    // The code is sent as an int, so leading zeros are dropped: "0123" is sent as
                    // 123.
                    int parseInt = Integer.parseInt(etCode.getText().toString());
                    presenter.registerAccount(etPhone.getText().toString(), parseInt, etPassword.getText().toString(),
                            etSurepassword.getText().toString(), registerType, response -> {
                                if (response.success()) {
                                    ToastUtils.show4(getContext(), response.getMessage());
                                    // On success the main screen opens with flag true and this
                                    // form finishes, so pressing back does not return to it.
                                    MainActivity.start(this, true);
                                    finish();
                                } else {
                                    ToastUtils.show4(getContext(), response.getMessage());
                                }
                            }, throwable -> {
                                ErrorHandler.handle(throwable);
                            });

                }
                break;
            default:
                break;
        }
    }

    /**
     * 校验账号密码
     */
    private boolean isInputValid() {
        return validateInput(true);
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure: empty phone, phone format,
     * empty password, password length outside 6 to 20, confirmation mismatch, empty code. With
     * showToast false it only returns the result, which is how afterTextChanged uses it. Example:
     * a valid phone with password "abc12" (5 characters) fails the length check and returns false
     * before the code is looked at.
     */
    private boolean validateInput(boolean showToast) {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            if (showToast) {
                ToastUtils.show4(getContext(), "请输入手机号");
            }
            return false;
        }
        if (!StringUtils.isMobile((CharSequence) etPhone.getText().toString())) {
            if (showToast) {
                ToastUtils.show4(getContext(), "请输入合理的手机号");
            }
            return false;
        }

        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            if (showToast) {
                ToastUtils.show4(getContext(), "请输入密码");
            }
            return false;
        } else if (etPassword.getText().toString().length() < 6 || etPassword.getText().toString().length() > 20) {
            if (showToast) {
                ToastUtils.show4(getContext(), "密码位数请输入6-20个字");
            }
            return false;
        }

        // This comparison is reached only after the password passed, so a matching pair that is
        // too short was already rejected above.
        if (!etSurepassword.getText().toString().equals(etPassword.getText().toString())) {
            if (showToast) {
                ToastUtils.show4(getContext(), "两次输入的密码不一致哦");
            }
            return false;
        }

        if (TextUtils.isEmpty(etCode.getText().toString())) {
            if (showToast) {
                ToastUtils.show4(getContext(), "请输入验证码");
            }
            return false;
        }

        return true;
    }

    /**
     * Same reset as onProgress with 0, so the button is usable again once the progress run ends.
     */
    @Override
    public void onComplete() {
        tvTimecode.setText(R.string.safe_notify_get_code);
        tvTimecode.setEnabled(true);
        tvTimecode.setClickable(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Called after an edit in any of the four watched fields. It rechecks all of them, not
        // just the edited one.
        if (validateInput(false)) {
            tvRegister.setEnabled(true);
        } else {
            tvRegister.setEnabled(false);
        }
    }
}
