package com.welrazo.shiye.utils.rx;

import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

/**
 * Upload body for center/jsupload: a multipart form with the file in the part "file".
 */
public final class FileBodies {
    public static Flowable<RequestBody> toRequestBody(File file) {
        return Flowable.just((RequestBody) new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build());
    }
}
