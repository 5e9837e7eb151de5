/*
 * Declares the article presenter: list, detail and like requests. None of the three returns a
 * value; each takes a success and a failure Consumer, and its result reaches the caller only
 * through one of them.
 */
package com.welrazo.shiye.contract;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.net.responseV2.article.ArticleDetailObj;
import com.welrazo.shiye.net.responseV2.article.ArticleObj;
import com.welrazo.shiye.net.responses.BaseResponse;

import java.util.List;

import io.reactivex.functions.Consumer;

public interface ArticleContract {

    interface ArticlePresenter {

        void loadArticleList(int column, int page, int size, int flag, Consumer<BaseResponse<List<ArticleObj>>> success, Consumer<Throwable> failure);

        void loadArticleDetail(long id, int flag, Consumer<BaseResponse<ArticleDetailObj>> success, Consumer<Throwable> failure);

        void likeArticle(int aid, int flag, long id, Consumer<BaseResponse<JSONObject>> success, Consumer<Throwable> failure);
    }

}
