package com.welrazo.shiye.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.d.a.a.d;
import com.umeng.analytics.MobclickAgent;
import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.NetClient;
import com.welrazo.shiye.net.api.ApiClient2;
import com.welrazo.shiye.ui.dialog.LoadingDialog;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.a.b.a_2;
import io.a.b.b_2;
import io.a.d_2;
import io.realm.t;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for screens. It sets up the clients and realm, and it owns the disposables and the loading
 * dialog, all released in onDestroy.
 */
public class BaseActivity extends AppCompatActivity implements BaseView {

    protected NetClient netClient;
    //请求管理类
    protected ApiClient2 apiClient;
    private t realm;
    private a_2 subscriptions;
    protected LoadingDialog loadingDialog = null;
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ErrorHandler.log("BaseActivity", getClass().getName());
        netClient = NetClient.getInstance();
        apiClient = ApiClient2.getInstance();
        // Opened here so subclasses can call getRealm from their own onCreate onward. onDestroy
        // releases it through closeRealm.
        getRealm();

        // Only SupportContract screens register. onDestroy uses the same test to unregister, so
        // the two checks must stay identical.
        if (this instanceof SupportContract) {
            EventBus.getDefault().register(this);
        }
        // Protected so a screen can override it. It runs after super.onCreate on every creation.
        initSystemBar();
    }

    protected void initSystemBar() {
        com.d.a.d.a(this,
                new com.d.a.a.a_2.a_3()
                        .a(getResources().getColor(R.color.colorPrimary))
                        .b(getResources().getColor(R.color.colorPrimaryDark))
                        .a(d.LEFT)
                        .a(0.5f)
                        .a(true)
                        .b(0.15f)
                        .a());

    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The keyboard is hidden every time the screen leaves the foreground.
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        // The container is created lazily, so it is still null if nothing was ever added.
        if (subscriptions != null) {
            subscriptions.c();
        }
        if (this instanceof SupportContract) {
            EventBus.getDefault().unregister(this);
        }
        closeRealm();
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public void addDisposable(b_2 disposable) {
        if (subscriptions == null) {
            subscriptions = new a_2();
        }
        subscriptions.a(disposable);
    }

    /**
     * One dialog is reused per screen. If it is already showing, it is dismissed and shown again,
     * and the work is delivered through RxSchedulers.ioToMain.
     */
    @Override
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }

        addDisposable(d_2.a((Callable<org.b.b_2<LoadingDialog>>) () -> d_2.a(loadingDialog))
                .a(RxSchedulers.ioToMain())
                .a((io.a.d.e<LoadingDialog>) dialog -> {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    dialog.show();
                }, throwable -> {
                    ErrorHandler.handle(throwable);
                }));
    }

    @Override
    public void dismissLoading() {
        // Does nothing if showLoading never ran.
        if (loadingDialog == null) {
            return;
        }

        addDisposable(d_2.a((Callable<org.b.b_2<LoadingDialog>>) () -> d_2.a(loadingDialog))
                .a(RxSchedulers.ioToMain())
                .a((io.a.d.e<LoadingDialog>) dialog -> {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }, throwable -> {
                    ErrorHandler.handle(throwable);
                }));
    }


    @Override
    public t getRealm() {
        // Lazy. After closeRealm nulls the field, the next call creates a new one.
        if (realm == null) {
            realm = t.m();
        }
        return realm;
    }

    /**
     * Nulling the field makes repeated calls no-ops and lets getRealm reopen later.
     */
    public void closeRealm() {
        if (realm != null) {
            realm.o();
            realm.close();
            realm = null;
        }
    }

    /**
     * Takes a View only to match the click-handler signature. The view is ignored.
     */
    public void closeSelf(View view) {
        finish();
    }

    protected void hideKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Skipped when the soft input mode is exactly STATE_HIDDEN. A focused view is also needed
        // to get a window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Both return this activity.
     */
    @Override
    public Context getContext() {
        return getActivity2();
    }

    @Override
    public AppCompatActivity getActivity2() {
        return this;
    }
}
