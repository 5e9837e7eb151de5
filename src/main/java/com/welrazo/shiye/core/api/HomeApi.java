/*
 * Fetches the home index as a typed HomeIndexObj through the net.api client and returns that
 * Flowable unchanged.
 */
package com.welrazo.shiye.core.api;

import com.welrazo.shiye.core.BaseModel;
import com.welrazo.shiye.net.responseV2.home.HomeIndexObj;
import com.welrazo.shiye.net.responses.BaseResponse;

import io.reactivex.Flowable;

public class HomeApi extends BaseModel {
    public Flowable<BaseResponse<HomeIndexObj>> getHomeIndex() {
        return this.apiService.getHomeIndex();
    }
}
