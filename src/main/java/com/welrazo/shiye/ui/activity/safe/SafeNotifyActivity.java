/*
 * Runs the first step of the security settings flow for changing a phone number or email. It reads
 * a page type and a code type from the launching intent, then sets the title, the transition name
 * and the masked current phone number to match. The user requests a code for the stored account
 * number and then submits the code they typed. A successful submit opens either
 * ChangePasswordActivity (code type 4) or SafeNotifyNextActivity. When SafeNotifyNextActivity
 * finishes with result code 2, its new phone number is passed up to this screen's caller.
 */
package com.welrazo.shiye.ui.activity.safe;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.MineContract;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.callback.TaskCallback;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * The activity is its own text watcher for the code field, its own click listener for both buttons
 * and its own TaskCallback for the presenter's progress reports.
 */
public class SafeNotifyActivity extends BaseActivity implements TextWatcher, View.OnClickListener, TaskCallback {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_value)
    AppCompatTextView tvValue;
    @BindView(R.id.tv_key)
    AppCompatTextView tvKey;
    @BindView(R.id.tv_code)
    AppCompatTextView tvCode;
    @BindView(R.id.et_code)
    AppCompatEditText etCode;
    @BindView(R.id.tv_code_get)
    AppCompatTextView tvCodeGet;
    @BindView(R.id.tv_next)
    AppCompatTextView tvNext;
    @BindView(R.id.ctl_content)
    ConstraintLayout ctlContent;

    // 页面类型：1 修改手机号，2 邮箱，3 手机号
    private int pageType = 1;
    // 验证码类型，为 4 时下一步进入修改密码页
    private int codeType = 0;
    /**
     * Created in onCreate with this activity as its view, so it is null before onCreate runs.
     */
    private MineContract.MinePresenter presenter = null;

    /**
     * The code type is only added when pageType is not 2, so an email page always reads the
     * default 0. For example, start(ctx, 2, 4) leaves codeType at 0, and the code button then does
     * nothing.
     */
    public static void start(Context context, int pageType, int codeType) {
        Intent go = new Intent(context, SafeNotifyActivity.class);
        go.putExtra("type", pageType);
        if (pageType != 2) {
            go.putExtra("codeType", codeType);
        }
        context.startActivity(go);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_notify);
        ButterKnife.bind(this);
        presenter = new UserPresenter(this);

        // A missing extra keeps the field's initial value: page type 1, code type 0.
        this.pageType = getIntent().getIntExtra("type", this.pageType);
        this.codeType = getIntent().getIntExtra("codeType", this.codeType);

        // 动效
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A page type outside 1 to 3 gets no transition name here and no title below.
            switch (this.pageType) {
                case 1:
                    ctlContent.setTransitionName(getString(R.string.phone_change));
                    break;
                case 2:
                    ctlContent.setTransitionName(getString(R.string.safe_notify_title_email));
                    break;
                case 3:
                    ctlContent.setTransitionName(getString(R.string.safe_notify_title_phone));
                    break;
            }
        }

        // 文本
        switch (this.pageType) {
            case 1:
                tvTitle.setText(R.string.phone_change);
                break;
            case 2:
                tvTitle.setText(R.string.safe_notify_title_email);
                break;
            case 3:
                tvTitle.setText(R.string.safe_notify_title_phone);
                break;
        }

        // Only phone pages disable the next button until a code is typed. The email page keeps the
        // key, value and button state from the layout.
        if (pageType == 1 || pageType == 3) {
            tvKey.setText(R.string.safe_notify_phone_old);
            tvValue.setText(StringUtils.formatPhone(AccountObj.getCurrentAccount().getPhoneNumber()));
            tvNext.setEnabled(false);
            tvNext.setText(R.string.next);
        }

        tvCodeGet.setText(R.string.safe_notify_get_code);
        // The same listener serves both buttons; onClick tells them apart by view id.
        tvCodeGet.setOnClickListener(this);

        // 监听事件
        etCode.addTextChangedListener(this);
        tvNext.setOnClickListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text enables the button, and clearing the field disables it again.
        tvNext.setEnabled(!StringUtils.isEmpty((CharSequence) s.toString()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code_get:
                // With code type 0 no code kind is known, so the tap is ignored.
                if (codeType == 0) {
                    return;
                }
                // Disabled before the request goes out so repeated taps cannot send several
                // requests. Each failure path calls onComplete to enable it again.
                tvCodeGet.setEnabled(false);
                Disposable request = presenter.verifyCode(codeType,
                        AccountObj.getCurrentAccount().getPhoneNumber(),
                        AccountObj.getCurrentAccount().getRoleType(),
                        baseResponse -> {
                            if (baseResponse.success()) {
                                Toast.makeText(this, baseResponse.getMessage() + "", Toast.LENGTH_SHORT).show();
                                // The presenter is given 60 and this activity as the callback.
                                // onProgress then writes each reported value into the button, and
                                // onComplete restores it.
                                presenter.subscribeItem(60, this);
                                tvCodeGet.setEnabled(false);
                            } else {
                                ToastUtils.show4(this, baseResponse.getMessage());
                                // onComplete puts the button back to its enabled state with its
                                // original label.
                                onComplete();
                            }
                        },
                        throwable -> {
                            ErrorHandler.handle(throwable);
                            onComplete();
                        });
                // No request is sent without a stored number, so the button is enabled again.
                if (request == null) {
                    onComplete();
                }

                break;

            case R.id.tv_next:
                // Checked again here because on the email page the next button is never disabled
                // by the text watcher.
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.show4(this, getString(R.string.code_not_is_empty));
                    return;
                }

                // On the email page a non-empty code ends the click without any request.
                if (pageType == 2) {
                    return;
                } else {
                    // The stored phone number is sent together with the typed code. The code text
                    // is read again when the response arrives, so the next screen receives
                    // whatever the field holds at that time.
                    presenter.updatePassword(AccountObj.getCurrentAccount().getPhoneNumber(), etCode.getText().toString(),
                            baseResponse -> {
                                if (baseResponse.success()) {
                                    if (codeType == 4) {
                                        ChangePasswordActivity.start(this, 1, etCode.getText().toString());
                                    } else {
                                        SafeNotifyNextActivity.start(this, etCode.getText().toString(), 1);
                                    }
                                } else {
                                    ToastUtils.show4(this, baseResponse.getMessage());
                                }
                            }, throwable -> {
                                ErrorHandler.handle(throwable);
                            });
                }
                break;
        }
    }

    @Override
    public void onProgress(long progress, int total) {
        // Each progress value replaces the button label, for example 60, 59 and so on.
        tvCodeGet.setText(String.valueOf(progress));
    }

    @Override
    public void onComplete() {
        tvCodeGet.setEnabled(true);
        tvCodeGet.setClickable(true);
        tvCodeGet.setText(R.string.safe_notify_get_code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 with data carries a phone number. It is forwarded under the same code
        // and this screen closes. Result code 2 without data is ignored.
        if (resultCode == 2) {
            if (data != null) {
                String phone = data.getStringExtra("phone");
                Intent go = new Intent();
                go.putExtra("phone", phone);
                setResult(2, go);
                finish();
            }
        } else if (resultCode == 22) {
            // Result code 22 closes this screen without setting a result.
            finish();
        }
    }
}
