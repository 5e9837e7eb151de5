package com.welrazo.shiye.core.api;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.core.BaseModel;
import com.welrazo.shiye.net.responses.BaseResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

/**
 * Car pledge calls: the image upload and the car form, both through accountService.
 */
public class ImageUploadApi extends BaseModel {
    public Flowable<BaseResponse<JSONObject>> uploadImage(RequestBody body) {
        return this.accountService.uploadImage(body);
    }

    /**
     * cid "" saves a new car; the sixteen values go out in this order.
     */
    public Flowable<BaseResponse> submitCarInfo(String cid, String positive, String negative, String brand,
                                                String model, String numberPrefix, String number, String year,
                                                String month, String day, String mile, String price,
                                                String buytype, String firstpay, String cartype, String monthpay) {
        return this.accountService.updateVoiture(cid, positive, negative, brand, model, numberPrefix, number,
                year, month, day, mile, price, buytype, firstpay, cartype, monthpay);
    }
}
