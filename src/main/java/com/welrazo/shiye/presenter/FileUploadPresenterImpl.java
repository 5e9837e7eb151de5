/*
 * Backs the upload presenter with a HouseApi model. loadImageList fetches a list and routes the
 * outcome to a HouseCallback, giving that callback the Disposable instead of the view.
 * uploadImages works in two stages. First it sends each file as a request body and keeps the path
 * field of each successful response. After every file has finished, it submits the collected paths
 * as one JSON string together with the uid. An error in the first stage dismisses loading and goes
 * straight to failure, while the second stage dismisses loading in doFinally.
 */
package com.welrazo.shiye.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.core.MvpPresenter;
import com.welrazo.shiye.core.api.HouseApi;
import com.welrazo.shiye.callback.HouseCallback;
import com.welrazo.shiye.contract.FileUploadContract.FileUploadPresenter;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.rx.FileBodies;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

public class FileUploadPresenterImpl extends MvpPresenter<BaseView, HouseApi> implements FileUploadPresenter {

    public FileUploadPresenterImpl(BaseView iView) {
        super(iView, new HouseApi());
    }

    @Override
    public void loadImageList(HouseCallback callback) {
        Disposable disposable = model.getHouseList()
                .compose(RxSchedulers.ioToMain())
                .subscribe(result -> {
                    // success() chooses between the two callback paths, and data is read only when
                    // it holds.
                    if (result.success()) {
                        callback.onHousesLoaded((List) result.getData());
                    } else {
                        // A rejected response still arrives as a normal result, so its status and
                        // message are forwarded here rather than through the error branch.
                        callback.onFailure(result.getStatus(), result.getMessage());
                    }
                }, error -> {
                    ErrorHandler.handle(error);
                    // Stream errors reach the callback with status -999 and a null message, after
                    // ErrorHandler has received the Throwable.
                    callback.onFailure(-999, null);
                });
        // The callback, not the view, receives this Disposable, so cancelling the load is up to
        // whoever owns the callback.
        callback.onSubscribe(disposable);
    }

    @Override
    public void uploadImages(String uid, List<File> images, Consumer<BaseResponse> success, Consumer<Throwable> failure) {
        // A null uid returns before showToast, so neither success nor failure fires and
        // dismissLoading is not called.
        if (uid == null) {
            return;
        }
        // Responses that are not success are dropped rather than failing the upload. With three
        // files and one rejected, two paths are submitted, and if every file is rejected an empty
        // array is still submitted.
        view.showToast(null);
        // Upload each file, collect the returned paths, then submit them together as one JSON array
        Disposable disposable = Flowable.defer(() -> Flowable.fromIterable(images))
                .flatMap(file -> FileBodies.toRequestBody(file))
                .flatMap((Function<RequestBody, Publisher<BaseResponse<JSONObject>>>) model::submitHouseInfo)
                .filter((Predicate<BaseResponse>) BaseResponse::success)
                .map(result -> result.getData().getString("path"))
                .filter(path -> !TextUtils.isEmpty(path))
                .collect((Callable<ArrayList>) ArrayList::new, (paths, pathc) -> {
                    // Paths are added in the order responses arrive, and flatMap does not
                    // guarantee that this matches the order of images.
                    if (!TextUtils.isEmpty(pathc)) {
                        paths.add(pathc);
                    }
                })
                .compose(RxSchedulers.ioToMainObservable())
                .subscribe(paths -> view.addDisposable(Flowable.defer(() -> Flowable.fromArray(new ArrayList[]{paths}))
                        .map((Function<ArrayList, String>) JSON::toJSONString)
                        .flatMap((Function) ((Function<String, Publisher>) content -> model.getHouseFilters(uid, content)))
                        .compose(RxSchedulers.ioToMain()).doFinally(view::dismissLoading)
                        .subscribe(success, failure)), error -> {
                    // This chain has no doFinally, so loading is dismissed by hand before failure
                    // is told.
                    view.dismissLoading();
                    failure.accept(error);
                });
        // Only the outer Disposable is registered here; the inner submission's Disposable is added
        // to the view separately inside the success handler.
        view.addDisposable(disposable);
    }
}
