/*
 * Declares a presenter with one request that hands a fastjson JSONArray to a success or failure
 * Consumer.
 */
package com.welrazo.shiye.contract;

import com.alibaba.fastjson.JSONArray;

import io.reactivex.functions.Consumer;

public interface JsonArrayContract {

    interface JsonArrayPresenter {
        void loadConfigList(Consumer<JSONArray> success, Consumer<Throwable> failure);
    }
}
