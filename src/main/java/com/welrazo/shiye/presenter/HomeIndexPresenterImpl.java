/*
 * Requests the home index once and passes the whole response to onNext. Nothing here reads its
 * success flag, so the caller must check it.
 */
package com.welrazo.shiye.presenter;

import com.welrazo.shiye.contract.HomeContract;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.core.MvpPresenter;
import com.welrazo.shiye.core.api.HomeApi;
import com.welrazo.shiye.net.responseV2.home.HomeIndexObj;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.functions.Consumer;

public class HomeIndexPresenterImpl extends MvpPresenter<BaseView, HomeApi> implements
    HomeContract.HomePresenter {

  public HomeIndexPresenterImpl(BaseView view) {
    super(view, new HomeApi());
  }

  @Override public void loadHomeIndex(Consumer<BaseResponse<HomeIndexObj>> onNext,
      Consumer<Throwable> onError) {
    view.showToast(null);
    // doFinally dismisses loading after success, error or disposal alike.
    view.addDisposable(model.getHomeIndex()
        .compose(RxSchedulers.ioToMain())
        .doFinally(view::dismissLoading)
        .subscribe(onNext, onError));
  }
}
