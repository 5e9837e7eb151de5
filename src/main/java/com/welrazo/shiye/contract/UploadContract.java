/*
 * Declares a presenter that uploads a single File along with a token, name and path, and reports
 * the untyped BaseResponse to success or failure.
 */
package com.welrazo.shiye.contract;

import com.welrazo.shiye.net.responses.BaseResponse;

import java.io.File;

import io.reactivex.functions.Consumer;

public interface UploadContract {

    interface UploadPresenter {
        void uploadFile(String token, String fileName, File file, String path, Consumer<BaseResponse> success, Consumer<Throwable> failure);
    }
}
