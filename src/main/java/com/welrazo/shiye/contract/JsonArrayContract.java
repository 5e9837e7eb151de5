package com.welrazo.shiye.contract;

import com.alibaba.fastjson.JSONArray;

import io.a.d.e;

public interface JsonArrayContract {

    interface JsonArrayPresenter {
        void loadConfigList(e<JSONArray> success, e<Throwable> failure);
    }
}
