package com.welrazo.shiye.net.api;

import b.c.c;
import b.c.d;
import b.c.e;
import b.c.o;

import com.welrazo.shiye.beans.v2.auth.AuthInfo;
import com.welrazo.shiye.beans.v2.auth.AuthSignature;
import com.welrazo.shiye.net.responses.BaseResponse;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Every call returns a Flowable of BaseResponse. The three upload calls take their fields as one
 * String map built by the caller, while getAuthSignature and getUserInfo carry typed data.
 */
public interface AuthApi {
    @o(a = "authentication/getSignature")
    Flowable<BaseResponse<AuthSignature>> getAuthSignature();

    @e
    @o(a = "amap/login")
    Flowable<BaseResponse> amapLogin(@c(a = "deviceid") String deviceId);

    @e
    @o(a = "authentication/uploadOCRData")
    Flowable<BaseResponse> uploadOcrData(@d Map<String ,String> params);

    @o(a = "authentication/getUserInfo")
    Flowable<BaseResponse<AuthInfo>> getUserInfo();

    @e
    @o(a = "authentication/uploadLivingPhotoData")
    Flowable<BaseResponse> uploadLivingPhotoData(@d Map<String, String > params);

    @o(a = "amap/logout")
    Flowable<BaseResponse> amapLogout();

    @e
    @o(a = "authentication/uploadCompareData")
    Flowable<BaseResponse> uploadCompareData(@d Map<String, String > params);

}
