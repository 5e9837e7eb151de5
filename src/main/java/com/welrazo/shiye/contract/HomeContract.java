package com.welrazo.shiye.contract;

import com.welrazo.shiye.net.responseV2.home.HomeIndexObj;
import com.welrazo.shiye.net.responses.BaseResponse;

import io.a.d.e;

public interface HomeContract {

    interface HomePresenter {
        /**
         * One request for the home index; the result goes to the success or the failure handler.
         */
        void loadHomeIndex(e<BaseResponse<HomeIndexObj>> success, e<Throwable> failure);
    }
}
