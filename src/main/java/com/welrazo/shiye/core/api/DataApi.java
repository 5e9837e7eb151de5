/*
 * Single-call model that fetches a JSON object from the net-package client's getHomeInfo and
 * returns its Flowable as is.
 */
package com.welrazo.shiye.core.api;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.core.BaseModel;
import com.welrazo.shiye.net.responses.BaseResponse;

import io.reactivex.Flowable;

public class DataApi extends BaseModel {
    public Flowable<BaseResponse<JSONObject>> getExtraInfo() {
        return this.accountService.getHomeInfo();
    }
}
