/*
 * Shows a searchable, paged list of cards for the "typeid" argument, with pull-down to reload and
 * pull-up to load more. Every request goes through loadData, which asks the API for one page of 20
 * items using the current keyword and page. It replaces the list on page 0, appends otherwise, and
 * advances page only when that page returned data. Keywords arrive as TextEvent messages on the
 * main thread. A changed keyword, a pull-down and every onResume each reset page to 0 before
 * loading.
 */
package com.welrazo.shiye.ui.fragments.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.responseV2.article.ArticleObj;
import com.welrazo.shiye.ui.activity.web.GirdDetailWebActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.home.GirdFragmentlistAdapter;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.ui.support.event.TextEvent;
import com.welrazo.shiye.ui.views.refresh.OnRefreshListener;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class CardRegisterSearchFragment extends BaseFragment implements OnItemClickListener, SupportContract, OnRefreshListener {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    Unbinder unbinder;
    private GirdFragmentlistAdapter adapter;
    private PullRefreshHelper refreshHelper;
    /**
     * Read from the "typeid" argument, sent with every request and compared in onItemClick2.
     */
    private String typeId;
    /**
     * The next page to request, starting at 0. It moves past a page only after that page returns
     * data.
     */
    private int page = 0;
    /**
     * The current search keyword. It starts empty and is sent unchanged with every request.
     */
    private String mKw = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate runs. A missing "typeid" key leaves typeId null.
        if (getArguments().getString("typeid") != null) {
            typeId = getArguments().getString("typeid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.fragment_card_register, container, false);
        unbinder = ButterKnife.bind(this, fragView);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvContent.setLayoutManager(manager);
        adapter = new GirdFragmentlistAdapter(this);
        adapter.setClickListener(this);
        rvContent.setAdapter(adapter);

        // The helper drives both pull directions from srlRefresh and the list, and calls
        // onTFPullDownToRefresh and onTFPullUpToRefresh below.
        refreshHelper = new PullRefreshHelper(getContext(), rvContent, srlRefresh);
        refreshHelper.setMode(PullRefreshHelper.RefreshMode.BOTH)
                .setOnRefreshListener(this);
        // onResume runs after this, so the first showing of the view sends two page-0 requests.
        loadData();
        return fragView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextEvent event) {
        // An empty text clears a non-empty keyword and reloads. An empty text when the keyword is
        // already empty, or a text equal to the current keyword, is ignored so the same search is
        // not sent twice. For example, keyword "ab" followed by an empty event sets mKw to empty
        // and reloads page 0.
        if (TextUtils.isEmpty(event.getText())) {
            if (TextUtils.isEmpty(mKw)) {
                return;
            } else {
                mKw = event.getText();
            }
        } else {
            if (event.getText().equals(mKw)) {
                return;
            }
            mKw = event.getText();
        }
        page = 0;
        loadData();
    }

    private void loadData() {
        // This copy is kept so the callbacks act on the page this request asked for, even if
        // another call resets page before the response arrives.
        final int requestedPage = page;
        addDisposable(
                apiClient.getTransactionCards(typeId, mKw, String.valueOf(requestedPage), String.valueOf(20))
                        .compose(RxSchedulers.ioToMain())
                        .doFinally(() -> {
                            // Runs after success, error or disposal, so both the loading state and
                            // the pull indicator are stopped in every case.
                            dismissLoading();

                            refreshHelper.finishRefresh();
                        })
                        .subscribe(response -> {
                            // A failed response, null data or an empty page all count as no data.
                            // In that case page stays as it is, and only a first-page request
                            // clears the list, so an empty later page leaves the shown items
                            // alone.
                            if (response.success() && response.getData() != null && response.getData().size() > 0) {
                                if (requestedPage <= 0) {
                                    adapter.loadItems(0, response.getData(), true);
                                } else {
                                    adapter.appendItems(response.getData());
                                }
                                // Set from requestedPage rather than incremented. For example, a
                                // successful request for page 0 sets page to 1, so the next
                                // pull-up asks for page 1.
                                page = requestedPage + 1;
                            } else if (requestedPage <= 0) {
                                adapter.clearItems();
                            }
                        }, throwable -> {
                            // An error clears the list only for a first-page request. Otherwise
                            // the pages already shown stay, and the error is passed to
                            // ErrorHandler either way.
                            if (requestedPage <= 0) {
                                adapter.clearItems();
                            }
                            ErrorHandler.handle("CardRegisterSearchFragment", throwable);
                        })
        );
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onTFPullDownToRefresh(View refreshView) {
        page = 0;
        loadData();
    }

    @Override
    public void onResume() {
        // Reloading from page 0 on each resume drops any pages that were appended before the
        // fragment went to the background.
        page = 0;
        loadData();
        super.onResume();
    }

    @Override
    public void onTFPullUpToRefresh(View refreshView) {
        // Uses the page left by the last successful load, so a pull-up after an empty or failed
        // page asks for that same page again.
        loadData();
    }

    @Override
    public void onItemClick2(int position, View view) {
        BaseItem baseItem = adapter.getItem(position);
        // article item
        if (baseItem.baseType() == 1032) {
            ArticleObj item = (ArticleObj) baseItem;
            if (typeId.equals("1")) {
                if (AccountObj.isVipLogin(getContext()))
                    GirdDetailWebActivity.start(getContext(), item.getArticleId(), "1");
            } else if (typeId.equals("2")) {
                if (AccountObj.isVipLogin(getContext()))
                    GirdDetailWebActivity.start(getContext(), item.getArticleId(), "2");
            }
        }
    }

    /**
     * Empty: nothing here reacts to page selection or scrolling.
     */
    public void onPageSelected(int position) {

    }

    public void onPageScrolled(int position) {

    }
}
