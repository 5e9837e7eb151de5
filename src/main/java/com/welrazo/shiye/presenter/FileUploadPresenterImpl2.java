/*
 * Uploads one file and then submits a form that points to it. The file becomes a request body, and
 * the upload response must report success and carry a non-empty "path". That path is then sent
 * with the other form fields. If either check fails, an IllegalStateException ends the chain in
 * onError and the form is never submitted.
 */
package com.welrazo.shiye.presenter;

import android.text.TextUtils;

import com.welrazo.shiye.contract.UploadContract;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.core.MvpPresenter;
import com.welrazo.shiye.core.api.MiscApi;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.utils.rx.FileBodies;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.File;

public class FileUploadPresenterImpl2 extends MvpPresenter<BaseView, MiscApi>
  implements
    UploadContract.UploadPresenter {
  public FileUploadPresenterImpl2(BaseView view) {
    super(view, new MiscApi());
  }

  @Override public void uploadFile(String ajcxfinfo, String weizhang, File file,
    String driverinfo, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
    view.showToast(null);
    // defer builds the chain fresh for each subscription, and the disposable goes to the view.
    // doFinally dismisses loading after success, error or disposal.
    view.addDisposable(Flowable.defer(() -> Flowable.just(file))
        .flatMap(File -> FileBodies.toRequestBody(File))
        .flatMap(RequestBody -> model.submitPayload(RequestBody))
        .map(baseResponse -> {
          if (!baseResponse.success()) throw new IllegalStateException("File upload failed");
          return baseResponse;
        })
        .map(baseResponse -> baseResponse.getData().getString("path"))
        .map(path -> {
          if (TextUtils.isEmpty(path)) throw new IllegalStateException("File upload returned no path");
          return path;
        })
        .flatMap(path -> model.submitForm(ajcxfinfo, weizhang, path, driverinfo))
        .compose(RxSchedulers.ioToMain())
        .doFinally(view::dismissLoading)
        .subscribe(onSuccess, onError));
  }
}
