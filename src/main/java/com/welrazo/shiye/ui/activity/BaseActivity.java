/*
 * Base for the app's screens. onCreate fetches two ApiClient2 singletons, opens the default Realm,
 * registers with EventBus when the subclass implements SupportContract, and attaches a left-edge
 * swipe-to-close through Slidr. onDestroy undoes this: it clears the disposables, unregisters,
 * closes Realm and dismisses the loading dialog. Showing and hiding the loading dialog go through
 * addDisposable, so any pending main-thread post is dropped when the screen is destroyed.
 */
package com.welrazo.shiye.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;
import com.umeng.analytics.MobclickAgent;
import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.api.ApiClient2;
import com.welrazo.shiye.ui.dialog.LoadingDialog;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.utils.ErrorHandler;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * netClient and apiClient have two different ApiClient2 types, one from the net package and
     * one from net.api. Both are filled in onCreate.
     */
    protected com.welrazo.shiye.net.ApiClient2 netClient;
    //请求管理类
    protected ApiClient2 apiClient;
    /**
     * Opened lazily by getRealm and set back to null by closeRealm, so a later getRealm opens a
     * fresh instance.
     */
    private Realm realm;
    /**
     * Created on the first addDisposable call; while it is null nothing has been added.
     */
    private CompositeDisposable subscriptions;
    protected LoadingDialog loadingDialog = null;
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ErrorHandler.log("BaseActivity", getClass().getName());
        netClient = com.welrazo.shiye.net.ApiClient2.getInstance();
        apiClient = ApiClient2.getInstance();
        // Opens the Realm instance up front. The returned value is not needed here because
        // getRealm stores it in the field.
        getRealm();

        // Uses the same check as onDestroy, so each registered subclass is unregistered. The two
        // checks must stay identical.
        if (this instanceof SupportContract) {
            EventBus.getDefault().register(this);
        }
        initSystemBar();
    }

    /**
     * Attaches swipe-to-close from the left edge. Only a strip of 0.15 of the screen width starts
     * the gesture, at half sensitivity. Subclasses can override this to change or skip it.
     */
    protected void initSystemBar() {
        Slidr.attach(this,
                new SlidrConfig.Builder()
                        .primaryColor(getResources().getColor(R.color.colorPrimary))
                        .secondaryColor(getResources().getColor(R.color.colorPrimaryDark))
                        .position(SlidrPosition.LEFT)
                        .sensitivity(0.5f)
                        .edge(true)
                        .edgeSize(0.15f)
                        .build());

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
        // Hides the soft keyboard whenever the screen loses the foreground.
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        if (subscriptions != null) {
            // clear disposes every held subscription, including pending dialog show or dismiss
            // posts, so none of them run after the screen is gone.
            subscriptions.clear();
        }
        if (this instanceof SupportContract) {
            EventBus.getDefault().unregister(this);
        }
        closeRealm();
        // Dismissing before super.onDestroy keeps the dialog from outliving its window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // Created lazily, so screens that never subscribe allocate nothing.
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(disposable);
    }

    /**
     * One dialog is reused per screen. If it is already showing, it is dismissed and shown again,
     * and the work is posted to the main thread, in call order with dismissLoading.
     */
    @Override
    public void showLoading(String msg) {
        // The dialog is created once and kept, so dismissLoading works on the same instance.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }

        // defer reads the dialog field when the subscription starts, and observeOn posts the show
        // to the main thread, so this method may be called from a background thread.
        addDisposable(Flowable.defer(() -> Flowable.just(loadingDialog))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dialog -> {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    dialog.show();
                }, throwable -> {
                    ErrorHandler.handle(throwable);
                }));
    }

    /**
     * Presenters call showToast(null) to show the loading dialog.
     */
    @Override
    public void showToast(String msg) {
        showLoading(msg);
    }

    @Override
    public void dismissLoading() {
        // If no dialog was ever created, there is nothing to hide and nothing is posted.
        if (loadingDialog == null) {
            return;
        }

        addDisposable(Flowable.defer(() -> Flowable.just(loadingDialog))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dialog -> {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }, throwable -> {
                    ErrorHandler.handle(throwable);
                }));
    }


    @Override
    public Realm getRealm() {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        return realm;
    }

    public void closeRealm() {
        if (realm != null) {
            // Listeners are removed before closing so none of them fire on a closed instance.
            realm.removeAllChangeListeners();
            realm.close();
            // Reset to null so getRealm knows to open a new instance.
            realm = null;
        }
    }

    /**
     * The View parameter gives this the public signature that a layout's android:onClick attribute
     * requires.
     */
    public void closeSelf(View view) {
        finish();
    }

    protected void hideKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // The keyboard is skipped when the window's soft-input state is already hidden. A focused
        // view is needed because its window token is what the hide call targets.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, through getActivity2.
        return getActivity2();
    }

    @Override
    public AppCompatActivity getActivity2() {
        return this;
    }
}
