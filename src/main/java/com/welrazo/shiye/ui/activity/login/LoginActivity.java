/*
 * Runs the login screen, which signs a user in with a phone number and either a password or a
 * one-time code, and records the choice in loginMode. Switching between the two modes only shows
 * and hides widgets. A login click goes to onViewClicked, which checks the input with
 * validateInput and hands the request to the MinePresenter. The presenter's success callbacks post
 * a User.UserEvent or open MainActivity, then close the screen. The presenter also feeds saved
 * AccountObj records into a Realm listener that fills the popup list of earlier accounts. It also
 * drives the code-request button through the TaskCallback methods onProgress and onComplete.
 */
package com.welrazo.shiye.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.MineContract;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.callback.TaskCallback;
import com.welrazo.shiye.beans.User;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.login.LoginAccountAdapter;
import com.welrazo.shiye.ui.dialog.PromptDialog;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;

import io.realm.RealmResults;
import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's TaskCallback for the code timer and as the account adapter's item-click
 * and error-click listener.
 */
public class LoginActivity extends BaseActivity implements TaskCallback, OnItemClickListener, LoginAccountAdapter.OnErrorClickListener {


    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.v_phone)
    View vPhone;
    @BindView(R.id.et_password)
    AppCompatEditText etPassword;
    @BindView(R.id.v_pwd)
    View vPwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.cb_eye)
    CheckBox cbEye;
    @BindView(R.id.iv_logo)
    AppCompatImageView ivLogo;
    @BindView(R.id.login_pwd)
    AppCompatTextView loginPwd;
    @BindView(R.id.login_fast)
    AppCompatTextView loginFast;
    @BindView(R.id.line_login_pwd)
    View lineLoginPwd;
    @BindView(R.id.line_login_fast)
    View lineLoginFast;
    @BindView(R.id.cl_loginstatus)
    ConstraintLayout clLoginstatus;
    @BindView(R.id.cb_dropline)
    CheckBox cbDropline;
    @BindView(R.id.tv_timecode)
    AppCompatTextView tvTimecode;
    @BindView(R.id.et_code)
    AppCompatEditText etCode;

    /**
     * Holds the saved accounts shown in the popup; it is created once in onCreate and attached to
     * a fresh RecyclerView each time the dropdown opens.
     */
    private LoginAccountAdapter accountAdapter;
    private PopupWindow accountPopup;//登录时账号历史记录
    /**
     * 1 means password login and 2 means code login; the loginPwd and loginFast tabs set it, and
     * the login button and validateInput branch on it.
     */
    private int loginMode = 1;//登录的模式，一种密码，一种验证码
    private boolean checked = false;
    /**
     * Chooses what happens after a successful login: 1 posts UserEvent(1) and closes, while any
     * other value, including the default 0 when the extra is absent, takes the other branch.
     */
    private int source; // 登录来源，取自 intent 的 "id"
    private MineContract.MinePresenter presenter;

    /**
     * Stores source under the "id" extra that onCreate reads; FLAG_ACTIVITY_SINGLE_TOP reuses an
     * instance already at the top of the task instead of stacking another.
     */
    public static void start(Context context, int source){
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("id", source);
        context.startActivity(intent);
    }

    @Override
    protected void initSystemBar() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        source = getIntent().getIntExtra("id", 0);
        accountAdapter = new LoginAccountAdapter(this, this);
        // The popup starts empty and gets its size, background and content only in
        // showAccountDropdown, which must run before showAsDropDown.
        accountPopup = new PopupWindow(getContext());
        presenter = new UserPresenter(this);
        // Password tab: shows the password field, the eye toggle and the account dropdown toggle,
        // and hides the code field and the timer button.
        loginPwd.setOnClickListener(v -> {
            lineLoginPwd.setVisibility(View.VISIBLE);
            lineLoginFast.setVisibility(View.GONE);
            cbDropline.setVisibility(View.VISIBLE);
            cbEye.setVisibility(View.VISIBLE);
            tvTimecode.setVisibility(View.GONE);
            etPassword.setVisibility(View.VISIBLE);
            etCode.setVisibility(View.GONE);
            loginMode = 1;
        });
        // Code tab: besides hiding the password-only widgets, it clears any typed password and
        // closes the account popup together with its toggle.
        loginFast.setOnClickListener(v -> {
            loginMode = 2;
            lineLoginPwd.setVisibility(View.GONE);
            lineLoginFast.setVisibility(View.VISIBLE);
            cbDropline.setVisibility(View.GONE);
            cbEye.setVisibility(View.GONE);
            tvTimecode.setVisibility(View.VISIBLE);
            etPassword.setText("");
            etPassword.setVisibility(View.GONE);
            etCode.setVisibility(View.VISIBLE);
            cbDropline.setChecked(false);
            accountPopup.dismiss();
        });
        etPhone.setOnClickListener(v -> {
            cbDropline.setChecked(false);
            accountPopup.dismiss();
        });
        // Realm calls this with the current saved accounts, which are copied into a plain list so
        // the adapter can take a subList. Example: five saved accounts give list.subList(0, 3),
        // the first three, while two saved accounts are passed through whole.
        presenter.registerListener(new OrderedRealmCollectionChangeListener<RealmResults<AccountObj>>() {
            @Override
            public void onChange(RealmResults<AccountObj> element, OrderedCollectionChangeSet changeSet) {
                if (element != null) {
                    List<AccountObj> list = new ArrayList<>();
                    for (AccountObj account : element) {
                        list.add(account);
                    }
                    // 最多显示三个历史账号
                    if (list.size() > 3 && list.size() > 0) {
                        accountAdapter.loadItems(0, list.subList(0, 3), true);
                    } else {
                        accountAdapter.loadItems(0,list,true);
                    }
                }
            }
        });
    }

    /**
     * Receives the ticks started by subscribeItem after a successful code request. Any nonzero
     * value becomes the button text, and 0 restores the label and re-enables the button.
     */
    @Override
    public void onProgress(long progress, int reqcode) {
        if (progress == 0) {
            tvTimecode.setText(R.string.safe_notify_get_code);
            tvTimecode.setEnabled(true);
            tvTimecode.setClickable(true);
        } else {
            tvTimecode.setText("" + progress);
        }
    }

    /**
     * Puts the caret after the last password character; the eye toggle calls this after swapping
     * the transformation method.
     */
    private void moveCursorToEnd() {
        CharSequence text = etPassword.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }

    }

    /**
     * Reached only for touches that no view consumed, such as taps on empty parts of the screen;
     * these close the popup and uncheck the toggle together.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != accountPopup && accountPopup.isShowing()) {
            accountPopup.dismiss();
            cbDropline.setChecked(false);
        }
        return super.onTouchEvent(event);
    }

    @OnClick({R.id.tv_register, R.id.tv_forget_password, R.id.tv_login, R.id.cb_eye, R.id.cb_dropline, R.id.tv_timecode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                startActivity(new Intent(this,RegisterBeforeActivity.class));
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.tv_login:
                //需要对输入进行检测
                if (!validateInput(loginMode)) {
                    return;
                }
                // Password mode logs in directly, while code mode first checks in
                // checkAccountRegistered that the phone is registered.
                if (loginMode == 1) {
                    loginWithPassword();
                } else {
                    checkAccountRegistered();
                }
                break;
            case R.id.cb_eye:
                if (cbEye.isChecked()) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    moveCursorToEnd();
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    moveCursorToEnd();
                }
                break;
            case R.id.cb_dropline:
                // The checkbox has already toggled when the click arrives, so checked means open:
                // the popup is rebuilt and shown under the phone underline vPhone, offset 10
                // pixels down.
                if (cbDropline.isChecked()) {
                    showAccountDropdown();
                    accountPopup.showAsDropDown(vPhone, 0, 10);
                } else {
                    accountPopup.dismiss();
                }
                break;
            case R.id.tv_timecode:
                // Requests a code for the typed phone with the RoleType extra, which defaults to
                // 0. On success the timer starts and the button stays disabled until onProgress
                // reaches 0 or onComplete runs. On failure the button is re-enabled and the user
                // is offered registration.
                presenter.verifyCode(6, etPhone.getText().toString(), getIntent().getIntExtra("RoleType", 0),
                        response -> {
                            if (response.isSuccess()) {
                                ToastUtils.show4(getContext(), response.getMessage());
                                presenter.subscribeItem(60, this);
                                tvTimecode.setEnabled(false);
                            } else {
                                tvTimecode.setEnabled(true);
                                PromptDialog.create(getContext(),"您好，当前账号没有注册，是否前往注册？",v -> RegisterBeforeActivity.start(getContext())).show();
                            }
                        }, error -> {
                            ErrorHandler.handle(error);
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Inflates a new list layout on every opening and sizes the popup to vPhone's current width,
     * so it needs a laid-out screen. setOutsideTouchable(false) leaves closing to the toggle, item
     * clicks and onTouchEvent.
     */
    private void showAccountDropdown() {

        View view = LayoutInflater.from(this).inflate(R.layout.loginaccountdialog, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_list);
        accountPopup.setWidth(vPhone.getWidth());
        accountPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        accountPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        accountPopup.setContentView(view);
        accountPopup.setOutsideTouchable(false);
        accountPopup.update();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(accountAdapter);
        accountAdapter.setClickListener(this);
    }

    /**
     * Sends the phone and password to loadAccountByKey. On success it posts UserEvent(1) for
     * source 1 and UserEvent(-1) otherwise, then closes; unlike code login it never opens
     * MainActivity. A failed response shows its message and leaves the screen open.
     */
    private void loginWithPassword() {
        presenter.loadAccountByKey(etPhone.getText().toString(),etPassword.getText().toString(),response -> {
            if (response.isSuccess()) {
                if (source == 1) {
                    EventBus.getDefault().post(new User.UserEvent(1));
                    finish();
                } else {
                    EventBus.getDefault().post(new User.UserEvent(-1));
                    finish();
                }
            } else {
                ToastUtils.show4(this, response.getMessage());
            }
        }, error -> {
            ErrorHandler.handleWithTag("AccountObj", error);
        });

    }

    /**
     * Looks up the phone with loadAccountJson before a code login: STATUS_SUCCESS continues to
     * loginWithCode, status 0 offers registration, and any other status shows nothing.
     */
    private void checkAccountRegistered() {
        presenter.loadAccountJson(etPhone.getText().toString(),response -> {
            if (response.getStatus() == BaseResponse.STATUS_SUCCESS) {
                loginWithCode();
            } else if(response.getStatus() == 0){
                PromptDialog.create(getContext(),"您好，当前账号没有注册，是否前往注册？",v -> RegisterBeforeActivity.start(getContext())).show();
            }
        }, error -> {
            ErrorHandler.handle(error);
        });

    }

    /**
     * Submits the phone and code through updateAccount; a failed response shows its message and
     * keeps the screen open for another try.
     */
    private void loginWithCode() {
        presenter.updateAccount(etPhone.getText().toString(),etCode.getText().toString(),response -> {
            if (response.isSuccess()) {
                // Source 1 posts UserEvent(1) and closes this screen. Every other source opens
                // MainActivity first.
                if (source == 1) {
                    EventBus.getDefault().post(new User.UserEvent(1));
                    finish();
                } else {
                    MainActivity.start(this, true);
                    finish();
                }
            } else {
                ToastUtils.show4(this, response.getMessage());
            }
        }, error -> {
            ErrorHandler.handle(error);
        });

    }

    /**
     * 对手机号和登录密码，验证码做简单检查
     */
    private boolean validateInput(int loginMode) {
        // Returns false after a toast at the first failed check. The phone must be non-empty and
        // pass StringUtils.isMobile. Mode 1 needs a password of at least six characters, so
        // "12345" fails with the wrong-password toast, and mode 2 needs only a non-empty code,
        // whose length is not checked.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.show4(getContext(), "请输入手机号");
            return false;
        } else if (!StringUtils.isMobile((CharSequence) etPhone.getText().toString())) {
            ToastUtils.show4(getContext(), "请输入合理的手机号");
            return false;
        }
        if (loginMode == 1) {
            if (TextUtils.isEmpty(etPassword.getText().toString())) {
                ToastUtils.show4(getContext(), "请输入密码");
                return false;
            } else if (etPassword.getText().toString().length() < 6) {
                ToastUtils.show4(getContext(), "密码错误");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(etCode.getText().toString())) {
                ToastUtils.show4(getContext(), "请输入验证码");
                return false;
            }

        }
        return true;
    }

    /**
     * Resets the code button the same way a 0 from onProgress does, so whichever arrives first
     * restores it.
     */
    @Override
    public void onComplete() {
        tvTimecode.setText(R.string.safe_notify_get_code);
        tvTimecode.setEnabled(true);
        tvTimecode.setClickable(true);
    }

    /**
     * Called by the adapter for an account row's error action; it marks that item through the
     * presenter by its id and redraws the whole list.
     */
    @Override
    public void onErrorClick(int position, long itemId) {
        presenter.markRead(itemId);
        accountAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the chosen saved account's phone number into the phone field and closes the popup
     * with its toggle; the password or code is left for the user to type.
     */
    @Override
    public void onItemClick2(int position, View view) {
        AccountObj account = accountAdapter.getItem(position);
        etPhone.setText(account.getPhoneNumber());
        cbDropline.setChecked(false);
        accountPopup.dismiss();
    }


}
