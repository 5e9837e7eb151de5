/*
 * Uploads a list of images one at a time, gathers the returned paths, and then submits the car
 * info form using the first two. uploadImages runs the first stage until the path list is
 * collected. Its subscriber then starts the second stage in uploadImageBatch, which sends the form
 * through requestImageUpload. Loading stays shown across both requests and is dismissed by the
 * first stage only on error.
 */
package com.welrazo.shiye.presenter;

import android.text.TextUtils;

import com.welrazo.shiye.contract.CarContract;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.core.MvpPresenter;
import com.welrazo.shiye.core.api.ImageUploadApi;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.utils.rx.FileBodies;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

public class ImageUploadPresenterImpl extends MvpPresenter<BaseView, ImageUploadApi>
  implements
    CarContract.ImageUploadPresenter {
  public ImageUploadPresenterImpl(BaseView view) {
    super(view, new ImageUploadApi());
  }

  @Override public void uploadImages(String Traffic_Case, List<File> images, String touxiang,
    String drivinglicense, String weizhang, String ajcxinfo, String NIDA, String drivingpermit,
    String number, String plate, String member_name, String buyback_reason, String buyback_remarks,
    String isbaodan, String compensate_money, Consumer<BaseResponse> onSuccess,
    Consumer<Throwable> onError) {
    view.showToast(null);
    // An image is dropped without any error if its upload reports failure or its response has an
    // empty path. So the collected list can be shorter than images.
    view.addDisposable(Flowable.defer(() -> Flowable.fromIterable(images))
        .flatMap(File -> FileBodies.toRequestBody(File))
        .flatMap(
          RequestBody -> model.uploadImage(RequestBody)
        )
        .filter(BaseResponse::success)
        .map(baseResponse -> baseResponse.getData().getString("path"))
        .filter(path -> !TextUtils.isEmpty(path))
        .collect(() -> new ArrayList<String>(),
          (list, item) -> {
            if (!TextUtils.isEmpty(item)) {
              list.add(item);
            }
            return;
          })
        .compose(RxSchedulers.ioToMainObservable())
        .doOnError(throwable -> view.dismissLoading())
        .subscribe(list -> uploadImageBatch(Traffic_Case, touxiang, drivinglicense, weizhang,
            ajcxinfo, NIDA, drivingpermit, number, plate, member_name, buyback_reason,
            buyback_remarks, isbaodan, compensate_money, onSuccess, onError, list), onError));
  }

  final void uploadImageBatch(String Traffic_Case, String touxiang, String drivinglicense,
    String weizhang, String ajcxinfo, String NIDA, String drivingpermit, String number,
    String plate, String member_name, String buyback_reason, String buyback_remarks,
    String isbaodan, String compensate_money, Consumer onSuccess, Consumer onError,
    ArrayList list) throws Exception {
    // The collected path list is emitted as one single item.
    view.addDisposable(Flowable.defer(() -> Flowable.fromArray(new ArrayList[]{list}))
        .flatMap(paths -> requestImageUpload(Traffic_Case, touxiang, drivinglicense, weizhang, ajcxinfo,
          NIDA, drivingpermit, number, plate, member_name, buyback_reason, buyback_remarks,
          isbaodan, compensate_money, paths))
        .compose(RxSchedulers.ioToMain())
        .doFinally(view::dismissLoading)
        .subscribe(onSuccess, onError));
  }

  // Submits the form with the first two uploaded image paths.
  final Publisher requestImageUpload(String Traffic_Case, String touxiang, String drivinglicense,
    String weizhang, String ajcxinfo, String NIDA, String drivingpermit, String number,
    String plate, String member_name, String buyback_reason, String buyback_remarks,
    String isbaodan, String compensate_money, ArrayList paths) throws Exception {
    // paths needs at least two entries. With fewer, get throws IndexOutOfBoundsException inside
    // flatMap, and the chain ends in onError.
    return model.submitCarInfo(Traffic_Case, (String) paths.get(0), (String) paths.get(1), touxiang,
      drivinglicense, weizhang, ajcxinfo, NIDA, drivingpermit, number, plate, member_name,
      buyback_reason, buyback_remarks, isbaodan, compensate_money);
  }
}
