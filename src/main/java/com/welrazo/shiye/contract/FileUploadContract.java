/*
 * Declares the upload presenter: loadImageList reports through a HouseCallback, while uploadImages
 * takes a list of files and reports the final submission through success and failure Consumers.
 */
package com.welrazo.shiye.contract;

import com.welrazo.shiye.callback.HouseCallback;
import com.welrazo.shiye.net.responses.BaseResponse;

import java.io.File;
import java.util.List;

import io.reactivex.functions.Consumer;

public interface FileUploadContract {

    interface FileUploadPresenter {
        void loadImageList(HouseCallback callback);

        void uploadImages(String arg, List<File> files, Consumer<BaseResponse> success, Consumer<Throwable> failure);
    }

}
