/*
 * Declares the home presenter, whose single request delivers the home index response to a success
 * or failure Consumer.
 */
package com.welrazo.shiye.contract;

import com.welrazo.shiye.net.responseV2.home.HomeIndexObj;
import com.welrazo.shiye.net.responses.BaseResponse;

import io.reactivex.functions.Consumer;

public interface HomeContract {

    interface HomePresenter {
        void loadHomeIndex(Consumer<BaseResponse<HomeIndexObj>> success, Consumer<Throwable> failure);
    }
}
