/*
 * Loads the extra info and turns it into a one-element JSON array for the home list.
 * buildHomeItems builds that element through HomeData.getreItem, using the response's "Background"
 * string and "Contents" array.
 */
package com.welrazo.shiye.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.contract.JsonArrayContract;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.core.MvpPresenter;
import com.welrazo.shiye.core.api.DataApi;
import com.welrazo.shiye.net.responses.home.HomeData;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.functions.Consumer;

public class HomeDataPresenterImpl extends MvpPresenter<BaseView, DataApi> implements JsonArrayContract.JsonArrayPresenter {
  public HomeDataPresenterImpl(BaseView view) {
    super(view, new DataApi());
  }

  private JSONArray buildHomeItems(JSONObject jsonObject) {
    JSONArray contentArray = new JSONArray();
    contentArray.add(HomeData.getreItem(jsonObject.getString("Background"), 1, jsonObject.getJSONArray("Contents")));
    return contentArray;
  }

  @Override public void loadConfigList(Consumer<JSONArray> onResult,
    Consumer<Throwable> onError) {
    // On a failed response the server message is shown as a toast and the lambda returns an
    // empty array.
    view.addDisposable(model.getExtraInfo().compose(RxSchedulers.ioToMain()).map(baseResponse -> {
      // The array starts empty, so a failed response still emits a value to onResult.
      JSONArray dataArray = new JSONArray();
      if (baseResponse.success()) {
        // On success the empty array is replaced, so the result holds exactly one element.
        dataArray = buildHomeItems(baseResponse.getData());
      } else {
        ToastUtils.show4(view.getContext(), baseResponse.getMessage());
      }
      return dataArray;
    }).subscribe(onResult, onError));
  }
}
