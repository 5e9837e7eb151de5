/*
 * Runs the second step of a phone change: it asks for a new number, sends a code to that number
 * and submits the change. The code verified on the first screen arrives in the intent and is sent
 * along with the change request. Each edit of the number is checked off the main thread, and the
 * code button is enabled only for a valid mobile number while no code request is pending. A
 * successful change shows a SuccessDialog. Confirming the dialog saves the new number to the
 * stored account, returns it to the caller with result code 2, posts a user event and closes the
 * screen.
 */
package com.welrazo.shiye.ui.activity.safe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;
import com.welrazo.shiye.utils.UserStore;

import io.reactivex.Flowable;

import org.greenrobot.eventbus.EventBus;

/**
 * onClick is used only as the submit listener of the success dialog. The two buttons are routed to
 * onViewClicked by the binding.
 */
public class SafeNotifyNextActivity extends BaseActivity implements TextWatcher, View.OnClickListener, TaskCallback {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_value)
    AppCompatEditText tvValue;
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
    private MineContract.MinePresenter presenter;
    private int pageType = 1;
    /**
     * The code confirmed on the first screen. It is sent with the change request next to the code
     * for the new number.
     */
    private String verificationCode;
    // 倒计时期间不再根据输入切换获取验证码按钮的状态
    private boolean codeRequested = false;

    /**
     * The context is cast to Activity, so it must be one. Request code 1 makes the result arrive
     * in the caller's onActivityResult.
     */
    public static void start(Context context, String code, int pageType) {
        Intent main = new Intent(context, SafeNotifyNextActivity.class);
        main.putExtra("type", pageType);
        main.putExtra("code", code);
        ((Activity) context).startActivityForResult(main, 1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_notify_second);
        ButterKnife.bind(this);
        presenter = new UserPresenter(this);
        pageType = getIntent().getIntExtra("type", pageType);
        verificationCode = getIntent().getStringExtra("code");
        // Only page type 1 sets these texts. Other page types keep the layout's texts, and their
        // button clicks send nothing.
        if (pageType == 1) {
            tvTitle.setText(R.string.phone_change);
            tvKey.setText(R.string.safe_notify_phone_new);
            tvValue.setHint(R.string.safe_notify_phone_hint_new);
            tvValue.setInputType(InputType.TYPE_CLASS_PHONE);
            tvCodeGet.setText(R.string.safe_notify_get_code);
        }
        tvNext.setText(R.string.complete);
        tvNext.setEnabled(false);
        // Stays disabled until the typed number passes the mobile check.
        tvCodeGet.setEnabled(false);
        tvValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!codeRequested) {
                    // The text is read on the main thread. The check runs off the main thread and
                    // its result is applied on it only if the text is still current. Every edit
                    // adds one subscription to the disposables.
                    final String text = s.toString();
                    addDisposable(Flowable.just(text)
                            .map(str -> StringUtils.isMobile((CharSequence) str))
                            .compose(RxSchedulers.ioToMain())
                            .subscribe(valid -> {
                                        if (!codeRequested && text.equals(tvValue.getText().toString())) {
                                            SafeNotifyNextActivity.this.tvCodeGet.setEnabled(valid);
                                        }
                                    },
                                    err -> ErrorHandler.handle(err)));
                }
            }
        });
        // The code field uses the activity's own afterTextChanged.
        etCode.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Depends only on the code field; the number is not checked here.
        tvNext.setEnabled(!StringUtils.isEmpty((CharSequence) s.toString()));
    }

    @OnClick({R.id.tv_code_get, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code_get:
                // Set before the request so edits to the number cannot enable the button while a
                // request is in flight. onComplete clears it again.
                codeRequested = true;
                if (pageType == 1) {
                    // Code type 2 is sent to the newly typed number, not to the stored one.
                    presenter.verifyCode(2,
                            tvValue.getText().toString(),
                            AccountObj.getCurrentAccount().getRoleType(),
                            baseResponse -> {
                                if (baseResponse.success()) {
                                    Toast.makeText(this, baseResponse.getMessage() + "", Toast.LENGTH_SHORT).show();
                                    presenter.subscribeItem(60, this);
                                    tvCodeGet.setEnabled(false);
                                } else {
                                    // A failed response or an error restores the button, and no
                                    // message is shown.
                                    onComplete();
                                }
                            },
                            throwable -> {
                                onComplete();
                            });
                }
                break;
            case R.id.tv_next:
                if (pageType == 1) {
                    // Sends the new number, the code for it and the first screen's code together.
                    addDisposable(netClient.changePhoneNumber(tvValue.getText().toString(),
                            etCode.getText().toString(),
                            verificationCode)
                            .compose(RxSchedulers.ioToMain())
                            .subscribe(baseResponse -> {
                                if (baseResponse.success()) {
                                    SuccessDialog successDialog = SuccessDialog.create(this, baseResponse.getMessage());
                                    // Confirming the dialog calls this activity's onClick.
                                    successDialog.setSubmitListener(this);
                                    successDialog.show();
                                } else {
                                    ToastUtils.show4(this, baseResponse.getMessage());
                                }
                            }, throwable -> {
                                ErrorHandler.handle(throwable);
                            }));
                }
                break;
        }
    }

    @Override
    public void onProgress(long progress, int total) {
        tvCodeGet.setText(String.valueOf(progress));
    }

    @Override
    public void onComplete() {
        tvCodeGet.setEnabled(true);
        tvCodeGet.setClickable(true);
        tvCodeGet.setText(R.string.safe_notify_get_code);
        // Reset so that the next edit of the number is validated again.
        codeRequested = false;
    }

    @Override
    public void onClick(View v) {
        AccountObj accountObj = AccountObj.getCurrentAccount();
        // The stored account is updated before the result is set, so later reads of the current
        // account see the new number.
        accountObj.setPhoneNumber(tvValue.getText().toString());
        UserStore.saveAccount(accountObj);
        Intent go = new Intent();
        go.putExtra("phone", tvValue.getText().toString());
        // Code 2 is the value the first screen checks before it forwards the phone number to its
        // own caller.
        setResult(2, go);
        EventBus.getDefault().post(new User.UserEvent(3));
        finish();
    }
}
