package com.welrazo.shiye.net.api;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.welrazo.shiye.beans.v2.auth.AuthInfo;
import com.welrazo.shiye.beans.v2.auth.AuthSignature;
import com.welrazo.shiye.net.responses.BaseResponse;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Every call returns a Flowable of BaseResponse. The three upload calls take their fields as one
 * String map built by the caller, while getAuthSignature and getAuthInfo carry typed data.
 */
public interface AuthApi {
    @POST("authentication/getSignature")
    Flowable<BaseResponse<AuthSignature>> getAuthSignature();

    @FormUrlEncoded
    @POST("amap/login")
    Flowable<BaseResponse> uploadDeviceId(@Field("deviceid") String deviceId);

    @FormUrlEncoded
    @POST("authentication/uploadOCRData")
    Flowable<BaseResponse> submitOcrResult(@FieldMap Map<String ,String> params);

    @POST("authentication/getUserInfo")
    Flowable<BaseResponse<AuthInfo>> getAuthInfo();

    @FormUrlEncoded
    @POST("authentication/uploadLivingPhotoData")
    Flowable<BaseResponse> submitLivingResult(@FieldMap Map<String, String > params);

    @POST("amap/logout")
    Flowable<BaseResponse> logout();

    @FormUrlEncoded
    @POST("authentication/uploadCompareData")
    Flowable<BaseResponse> submitCompareResult(@FieldMap Map<String, String > params);

}
