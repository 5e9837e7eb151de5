/*
 * Wraps two net-package client calls: one posts a request body, the other forwards four profile
 * form strings.
 */
package com.welrazo.shiye.core.api;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.core.BaseModel;
import com.welrazo.shiye.net.responses.BaseResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public class MiscApi extends BaseModel {
    public Flowable<BaseResponse<JSONObject>> submitPayload(RequestBody body) {
        return this.accountService.uploadJsonData(body);
    }
    /**
     * The arguments reach editBasicInfo in the same order: sex, phone, code, verifyPhoneMob.
     */
    public Flowable<BaseResponse> submitForm(String sex,  String phone, String code, String verifyPhoneMob) {
        return this.accountService.editBasicInfo(sex, phone, code, verifyPhoneMob);
    }
}
