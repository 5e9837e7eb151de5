/*
 * Contract that presenters use to show toasts and loading, reach the activity and a Realm, and
 * register Rx disposables, on top of ContextProvider.
 */
package com.welrazo.shiye.core;

import android.support.v7.app.AppCompatActivity;

import io.reactivex.disposables.Disposable;
import io.realm.Realm;

public interface BaseView extends ContextProvider {
    void showToast(String info);

    void showLoading(String msg);

    AppCompatActivity getActivity2();

    void dismissLoading();

    Realm getRealm();

    void addDisposable(Disposable disposable);
}
