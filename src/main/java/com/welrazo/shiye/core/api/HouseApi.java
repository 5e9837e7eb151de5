/*
 * House model backed by the net-package client; it lists houses, submits a request body and looks
 * up filter suggestions.
 */
package com.welrazo.shiye.core.api;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.core.BaseModel;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.house.HouseObj;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

public class HouseApi extends BaseModel {
    public Flowable<BaseResponse<List<HouseObj>>> getHouseList() {
        return this.accountService.getHouseList();
    }
    /**
     * The body goes to the client's uploadImage as built, so its content type is whatever the
     * caller chose.
     */
    public Flowable<BaseResponse<JSONObject>> submitHouseInfo(RequestBody body) {
        return this.accountService.uploadImage(body);
    }
    /**
     * Calls getCitySuggestions with address and equip in that order.
     */
    public Flowable<BaseResponse<List<String>>> getHouseFilters(String address, String equip) {
        return this.accountService.getCitySuggestions(address, equip);
    }
}
