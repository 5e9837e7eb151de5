package com.welrazo.shiye.contract;

import com.welrazo.shiye.net.responses.BaseResponse;

import java.io.File;
import java.util.List;

import io.reactivex.functions.Consumer;

public interface CarContract {

    interface ImageUploadPresenter {
        /**
         * Uploads the car photos, then saves the car (cid "" for a new one) with the first two
         * image paths and the thirteen form values.
         */
        void uploadImages(String cid, List<File> images, String brand, String model, String numberPrefix,
                          String number, String year, String month, String day, String mile, String price,
                          String buytype, String firstpay, String cartype, String monthpay,
                          Consumer<BaseResponse> success, Consumer<Throwable> failure);
    }
}
