/*
 * Handles growth records: it lists growth types, pages growth records, saves a diary entry and
 * loads diary pages. Every request is routed through RxSchedulers.ioToMain and registered with the
 * view's disposables. The first diary page chains two requests: it posts the diary's header data
 * on the EventBus, then appends the comments to the detail items. Later pages fetch only comments
 * and report through the LoadCallback.
 */
package com.welrazo.shiye.presenter;

import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.beans.GrowthObj;
import com.welrazo.shiye.beans.GrowthType;
import com.welrazo.shiye.callback.LoadCallback;
import com.welrazo.shiye.contract.GrowthContract;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.core.MvpPresenter;
import com.welrazo.shiye.core.api.GrowthApi;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.growth.GrowthDiaryDetailCommentsObj;
import com.welrazo.shiye.ui.support.event.GrowthEvent;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GrowthPresenterImpl extends MvpPresenter<BaseView, GrowthApi> implements
    GrowthContract.GrowthPresenter {

  public GrowthPresenterImpl(BaseView view) {
    super(view, new GrowthApi());
  }

  @Override public void loadGrowthTypes(Consumer<List<GrowthType>> onNext,
      Consumer<Throwable> onError) {
    view.addDisposable(model.getGrowthTypes()
        .compose(RxSchedulers.ioToMain())
        .doFinally(view::dismissLoading)
        .map(response -> response.success() ? response.getData() : new ArrayList<GrowthType>(0))
        .subscribe(onNext, onError));
  }

  @Override public void fetchGrowthRecords(String userId, int page, int pageSize,
      Consumer<BaseResponse<List<GrowthObj>>> onNext,
      Consumer<Throwable> onError) {
    view.addDisposable(model.getGrowthList(userId, page, pageSize)
        .compose(RxSchedulers.ioToMain())
        .doFinally(view::dismissLoading)
        .subscribe(onNext, onError));
  }

  @Override public void loadGrowthRecords(String userId, int page, int pageSize, LoadCallback callback) {
    // Page zero or below loads the diary detail first, and any higher page loads only its
    // comments.
    if (page <= 0) {
      view.addDisposable(model.getGrowthDetail(userId)
          .flatMap(response -> {
            if (response.success()) {
              // The detail's info items start the list, and the comments fetched next are appended
              // to this same list. So the first page delivers detail items followed by comments.
              List<BaseItem> list = response.getData().getInfoArray();
              // The event is posted before the comments request starts, so listeners get the
              // header data even if that request fails later.
              EventBus.getDefault()
                  .post(new GrowthEvent(response.getData().getNewsinfo().getID(),
                      response.getData().getNewsinfo(), response.getData().getMemberinfo()));
              return model.getGrowthDiaryComments(userId, page, pageSize)
                  .map(response1 -> {
                    // If the comments response fails, the list holds only the detail items.
                    if (response1.success()) {
                      list.addAll(response1.getData());
                    }
                    return list;
                  });
            } else {
              // If the detail response fails, the comments are skipped and an empty list is
              // delivered instead of an error.
              return Flowable.just(new ArrayList<BaseItem>(0));
            }
          })
          .compose(RxSchedulers.ioToMain())
          .doFinally(view::dismissLoading)
          .subscribe(result -> {
            callback.onItemsLoaded(page, result);
          }, throwable -> {
            // Thrown errors reach the callback with code -100 and an empty message.
            callback.onError(-100, "", throwable);
          }));
    } else {
      view.addDisposable(model.getGrowthDiaryComments(userId, page, pageSize)
          .compose(RxSchedulers.ioToMain())
          .subscribe(response -> {
            if (response.success()) {
              callback.onItemsLoaded(page, response.getData());
            } else {
              // Here a failed response is passed on with the server's status and message and no
              // throwable.
              callback.onError(response.getStatus(), response.getMessage(), null);
            }
          }, throwable -> {
            callback.onError(-100, "", throwable);
          }));
    }
  }

  @Override public void submitGrowth(String typeId, String content,
      Consumer<BaseResponse> onNext, Consumer<Throwable> onError) {
    view.addDisposable(model.saveGrowthDiary(typeId, content)
        .compose(RxSchedulers.ioToMain())
        .subscribe(onNext, onError));
  }
}
