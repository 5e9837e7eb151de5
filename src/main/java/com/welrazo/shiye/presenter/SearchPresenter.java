/*
 * Handles search. Hot keywords and result pages come from SearchApi, while search history lives in
 * the view's Realm and is kept per user id, with 0 for a signed-out user. Searching the first page
 * records the keyword. querySearchHistory reads the history newest first, and clearSearchHistory
 * deletes it for the same user.
 */
package com.welrazo.shiye.presenter;

import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.beans.v2.SearchKeyObj;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.core.MvpPresenter;
import com.welrazo.shiye.core.api.SearchApi;
import com.welrazo.shiye.net.responseV2.search.SearchObj;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.functions.Consumer;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends MvpPresenter<BaseView,SearchApi> {


    public SearchPresenter(BaseView view) {
        super(view, new SearchApi());
    }



    public void fetchSearchKeywords(Consumer<List<String>> onNext, Consumer<Throwable> onError) {
        view.addDisposable(model.getHotKeywords()
                .map(response -> response.success() && response.getData() != null && response.getData().size() > 0 ? response.getData() : new ArrayList<String>(0))
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(onNext, onError));
    }

    public void searchItems(String keywords, int page, int limit, Consumer<List<SearchObj>> onNext, Consumer<Throwable> onError){

        // Only page 0 records the keyword, so paging through results does not store it again.
        if (page == 0) {
            saveSearchKeyword(keywords);
        }

        view.addDisposable(model.searchResults(keywords, page, limit)
                .map(response -> {
                    List<SearchObj> data = new ArrayList<>();
                    if (response.success() && response.getData() != null && response.getData().size() > 0) {
                        data.addAll(response.getData());
                    }
                    return data;
                })
                .compose(RxSchedulers.ioToMain())
                .subscribe(onNext, onError));
    }

    private void saveSearchKeyword(String keyword) {
        view.getRealm().executeTransaction(realm -> {
            SearchKeyObj item = new SearchKeyObj(keyword);
            // querySearchHistory sorts on this time, newest first.
            item.setTime(System.currentTimeMillis());
            item.setUserId(AccountObj.isLogin() ? AccountObj.getCurrentAccount().getUserId() : 0);
            // copyToRealmOrUpdate overwrites any stored object that has the same primary key.
            realm.copyToRealmOrUpdate(item);
        });
    }


    public RealmResults<SearchKeyObj> querySearchHistory(RealmChangeListener<RealmResults<SearchKeyObj>> callback) {
        // findAllAsync returns at once, and its results fill in later. The listener runs when the
        // query completes and again whenever matching entries change.
        RealmResults<SearchKeyObj> result = view.getRealm()
                .where(SearchKeyObj.class)
                .equalTo("userId", AccountObj.isLogin() ? AccountObj.getCurrentAccount().getUserId() : 0)
                .sort("time", Sort.DESCENDING)
                .findAllAsync();

        result.addChangeListener(callback);
        // Returning the results lets the caller keep a reference to them and remove the listener
        // later.
        return result;
    }

    public void clearSearchHistory() {
        view.getRealm().executeTransaction(realm -> {
            // Only the current user's entries are deleted, or user 0's when signed out, all within
            // one transaction.
            realm.where(SearchKeyObj.class)
                    .equalTo("userId", AccountObj.isLogin() && AccountObj.getCurrentAccount() != null ? AccountObj
                            .getCurrentAccount().getUserId() : 0)
                    .findAll()
                    .deleteAllFromRealm();
        });
    }
}
