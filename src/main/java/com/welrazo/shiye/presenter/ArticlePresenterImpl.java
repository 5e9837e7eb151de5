package com.welrazo.shiye.presenter;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.core.MvpPresenter;
import com.welrazo.shiye.core.api.ArticleApi;
import com.welrazo.shiye.contract.ArticleContract.ArticlePresenter;
import com.welrazo.shiye.net.responseV2.article.ArticleDetailObj;
import com.welrazo.shiye.net.responseV2.article.ArticleObj;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import java.util.List;

import io.a.b.b_2;
import io.a.d.e;

/**
 * All three requests follow one order: view.showToast(null), then the model call with
 * RxSchedulers.ioToMain, then view.dismissLoading, and the handlers last.
 */
public class ArticlePresenterImpl extends MvpPresenter<BaseView, ArticleApi> implements ArticlePresenter {


    public ArticlePresenterImpl(BaseView iView) {
        super(iView, new ArticleApi());
    }

    @Override
    public void loadArticleList(int column, int page, int size, int flag, e<BaseResponse<List<ArticleObj>>> success, e<Throwable> failure) {
        view.showToast(null);
        b_2 disposable = model.getArticleList(column, page, size, flag)
                .a(RxSchedulers.ioToMain())
                .a(view::dismissLoading)
                .a(success, failure);
        // The chain's result goes to view.addDisposable. Without this step the view holds no
        // reference to the request.
        view.addDisposable(disposable);
    }

    @Override
    public void loadArticleDetail(long id, int flag, e<BaseResponse<ArticleDetailObj>> after, e<Throwable> failure) {
        view.showToast(null);
        b_2 disposable = model.getArticleDetail(id, flag)
                .a(RxSchedulers.ioToMain())
                .a(view::dismissLoading)
                .a(after, failure);
        view.addDisposable(disposable);
    }

    @Override
    public void likeArticle(int aid, int flag, long id, e<BaseResponse<JSONObject>> success, e<Throwable> failure) {
        view.showToast(null);
        // The like goes through ArticleApi.getArticleJson with aid, flag and id in the declared
        // order.
        b_2 disposable = model.getArticleJson(aid, flag, id)
                .a(RxSchedulers.ioToMain())
                .a(view::dismissLoading)
                .a(success, failure);
        view.addDisposable(disposable);
    }
}
