package com.welrazo.shiye.callback;

import com.welrazo.shiye.net.responses.house.HouseObj;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Receives the user's houses or the failure (status -999 when no response arrived). The request
 * handle is given to onSubscribe, which by default keeps it with the view's other disposables.
 */
public interface HouseCallback {
    void onHousesLoaded(List<HouseObj> houses);

    void onFailure(int code, String errorMsg);

    void addDisposable(Disposable disposable);

    default void onSubscribe(Disposable disposable) {
        addDisposable(disposable);
    }
}
