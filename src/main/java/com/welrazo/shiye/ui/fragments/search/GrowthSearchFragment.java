/*
 * Shows a searchable, paged list of GrowthObj items with pull-down to reload and pull-up to load
 * more, using the same layout as the card search. loadData fetches one page of 20 for the current
 * keyword and page. It replaces the list for page 0, appends otherwise, and advances page only
 * when that page returned data. Keyword changes arrive as TextEvent messages on the main thread.
 * Like pull-down and every onResume, they restart from page 0.
 */
package com.welrazo.shiye.ui.fragments.search;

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
import com.welrazo.shiye.beans.GrowthObj;
import com.welrazo.shiye.ui.activity.growth.GrowthDiaryDetailActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.growthdiary.GrowthDiaryfragentAdapter;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.ui.support.event.TextEvent;
import com.welrazo.shiye.ui.views.refresh.OnRefreshListener;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GrowthSearchFragment extends BaseFragment implements OnItemClickListener, SupportContract, OnRefreshListener {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    Unbinder unbinder;
    private GrowthDiaryfragentAdapter adapter;
    private PullRefreshHelper refreshHelper;
    /**
     * The next page to request, starting at 0. It moves past a page only after that page returns
     * data.
     */
    private int page = 0;
    /**
     * The current search keyword. It starts empty and is sent unchanged with every request.
     */
    private String mKw = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses fragment_card_register, which provides the rv_content and srl_refresh views this
        // fragment binds.
        View fragView = inflater.inflate(R.layout.fragment_card_register, container, false);
        unbinder = ButterKnife.bind(this, fragView);

        adapter = new GrowthDiaryfragentAdapter(getContext());
        adapter.setClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvContent.setAdapter(adapter);
        rvContent.setLayoutManager(manager);
        refreshHelper = new PullRefreshHelper(getContext(), rvContent, srlRefresh);
        refreshHelper.setMode(PullRefreshHelper.RefreshMode.BOTH)
                .setOnRefreshListener(this);
        // onResume runs after this, so the first showing of the view sends two page-0 requests.
        loadData();
        return fragView;
    }

    private void loadData() {
        // This copy is kept so the callbacks act on the page this request asked for, even if page
        // is reset before the response arrives.
        final int requestedPage = page;
        addDisposable(
                apiClient.getGrowthObjs(mKw, String.valueOf(requestedPage), String.valueOf(20))
                        .compose(RxSchedulers.ioToMain())
                        .doFinally(() ->
                                refreshHelper.finishRefresh())
                        .subscribe(response -> {
                            // A failed response, null data or an empty page all count as no data.
                            // In that case page stays as it is, and only a first-page request
                            // clears the list.
                            if (response.success() && response.getData() != null && response.getData().size() > 0) {
                                if (requestedPage <= 0) {
                                    adapter.loadItems(0, response.getData(), true);
                                } else {
                                    adapter.appendItems(response.getData());
                                }
                                // For example, a successful request for page 2 sets page to 3,
                                // which the next pull-up then asks for.
                                page = requestedPage + 1;
                            } else if (requestedPage <= 0) {
                                adapter.clearItems();
                            }
                        }, (Throwable throwable) -> {
                            // An error clears the list only for a first-page request. Earlier
                            // pages stay, and the error is passed to ErrorHandler either way.
                            if (requestedPage <= 0) {
                                adapter.clearItems();
                            }
                            ErrorHandler.handle("GrowthSearchFragment", throwable);
                        })
        );


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextEvent event) {
        // An empty text clears a non-empty keyword and reloads. An empty text when the keyword is
        // already empty, or a text equal to the current keyword, is ignored so the same search is
        // not repeated.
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
    public void onTFPullUpToRefresh(View refreshView) {
        // Uses the page left by the last successful load, so a pull-up after an empty or failed
        // page asks for that same page again.
        loadData();
    }

    @Override
    public void onResume() {
        // Reloading from page 0 on each resume drops any pages appended earlier.
        page = 0;
        loadData();
        super.onResume();
    }

    @Override
    public void onItemClick2(int position, View view) {
        BaseItem baseItem = adapter.getItem(position);
        // growth diary item
        if (baseItem.baseType() == 1033) {
            GrowthObj item = (GrowthObj) baseItem;
            GrowthDiaryDetailActivity.start(
                    getContext(),
                    item.getID(),
                    item.getCoverImage(),
                    item.getTitle());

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
