/*
 * Gives fragments shared lifecycle plumbing: onCreate takes the shared API client, opens a Realm
 * and joins EventBus when the subclass implements SupportContract, and onDestroy undoes each of
 * these. Rx subscriptions passed to addDisposable go into one lazily made container, which
 * onDestroy clears. The loading-dialog calls post their work to the main thread through that same
 * container, so a destroyed fragment leaves none of it pending. An analytics agent is told when
 * the page starts and ends, and the keyboard is hidden on pause.
 */
package com.welrazo.shiye.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.ApiClient2;
import com.welrazo.shiye.ui.dialog.LoadingDialog;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.utils.ErrorHandler;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends Fragment implements BaseView {

    /**
     * Created on the first addDisposable call and stays null if nothing is ever subscribed, hence
     * the null check in onDestroy.
     */
    private CompositeDisposable disposables;

    protected LoadingDialog loadingDialog = null;

    /**
     * Opened by getRealm and set back to null by closeRealm, so a getRealm call after closing
     * opens a fresh instance.
     */
    private Realm realm;

    protected ApiClient2 apiClient;

    private InputMethodManager inputMethodManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiClient = ApiClient2.getInstance();
        // Opens the Realm up front so it stays held from creation until onDestroy closes it.
        getRealm();
        // onDestroy repeats this same check, so register and unregister stay paired for each
        // subclass.
        if (this instanceof SupportContract) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
        //友盟统计
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onDestroy() {
        // clear() disposes of any pending subscription, such as a queued dialog show, so none of
        // them runs after destroy.
        if (disposables != null) disposables.clear();
        if (this instanceof SupportContract) {
            EventBus.getDefault().unregister(this);
        }
        // Removes listeners and closes the Realm before the superclass finishes destroying the
        // fragment.
        closeRealm();
        super.onDestroy();
    }

    @Override
    public AppCompatActivity getActivity2() {
        return (AppCompatActivity) getActivity();
    }
    /************************  Disposables *************************/

    @Override
    public void addDisposable(Disposable disposable) {
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    /************************  ProgressDialog *************************/

    @Override
    public void showLoading(String msg) {
        if (loadingDialog == null) loadingDialog = LoadingDialog.create(getContext());
        // Wrapping the dialog in a Flowable observed on the main thread lets this be called from
        // any thread, and tracking the subscription lets onDestroy cancel it.
        addDisposable(Flowable.defer(() -> Flowable.just(loadingDialog))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dialog -> {
                    // Dismissing a dialog that is already visible before showing it again keeps
                    // repeated calls to one dialog on screen.
                    if (dialog.isShowing()) dialog.dismiss();
                    dialog.show();
                }, ErrorHandler::handle));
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
        // No dialog has been created yet, so there is nothing to hide and none is built just to
        // dismiss it.
        if (loadingDialog == null) return;
        addDisposable(Flowable.defer(() -> Flowable.just(loadingDialog))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dialog -> {
                    if (dialog.isShowing()) dialog.dismiss();
                }, ErrorHandler::handle));

    }

    @Override
    public Realm getRealm() {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        return realm;
    }

    protected void hideKeyboard() {
        // The manager is looked up once and cached; getActivity() must be non-null here.
        if (inputMethodManager == null) inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts only when the window's soft input mode is not exactly SOFT_INPUT_STATE_HIDDEN and a
        // view has focus, since the window token comes from that focused view.
        if ( getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
            if(getActivity().getCurrentFocus()!=null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void closeRealm(){
        if(realm != null){
            // Listeners go before close; nulling the field makes a second call a no-op and lets
            // getRealm reopen.
            realm.removeAllChangeListeners();
            realm.close();
            realm = null;
        }
    }

}
