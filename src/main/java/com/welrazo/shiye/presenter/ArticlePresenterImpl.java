/*
 * Forwards article list, detail and like requests to an ArticleApi model and hands the results to
 * the caller's Consumers. All three methods run the same sequence. Each calls
 * view.showToast(null), builds the request from the model and composes it with
 * RxSchedulers.ioToMain. It then calls dismissLoading in doFinally, subscribes the Consumers and
 * registers the Disposable with the view.
 */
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

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ArticlePresenterImpl extends MvpPresenter<BaseView, ArticleApi> implements ArticlePresenter {


    public ArticlePresenterImpl(BaseView iView) {
        // The new ArticleApi is what every method below reaches as model.
        super(iView, new ArticleApi());
    }

    @Override
    public void loadArticleList(int column, int page, int size, int flag, Consumer<BaseResponse<List<ArticleObj>>> success, Consumer<Throwable> failure) {
        // Called with null before each request; doFinally later calls dismissLoading once the
        // stream completes, errors or is disposed.
        view.showToast(null);
        Disposable disposable = model.getArticleList(column, page, size, flag)
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(success, failure);
        // The view keeps the Disposable; without this call nothing here holds a handle that could
        // cancel the request.
        view.addDisposable(disposable);
    }

    @Override
    public void loadArticleDetail(long id, int flag, Consumer<BaseResponse<ArticleDetailObj>> after, Consumer<Throwable> failure) {
        view.showToast(null);
        Disposable disposable = model.getArticleDetail(id, flag)
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(after, failure);
        view.addDisposable(disposable);
    }

    @Override
    public void likeArticle(int aid, int flag, long id, Consumer<BaseResponse<JSONObject>> success, Consumer<Throwable> failure) {
        view.showToast(null);
        // aid, flag and id pass to getArticleJson in that order; success receives the JSONObject
        // payload without further parsing.
        Disposable disposable = model.getArticleJson(aid, flag, id)
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }
}
