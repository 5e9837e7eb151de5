/*
 * Shows a paged list of loan orders for one tab in a pull-to-refresh RecyclerView backed by an
 * OrderAdapter. onResume and pull-down set pageIndex to 0 and load a page that replaces the list.
 * Pull-up loads the page that pageIndex names and appends it, and pageIndex grows by one only on
 * success. Requests send the tab, page and a fixed page size of 20 as strings. An OrderEvent whose
 * isFailure is true starts a detail fetch whose result updates one adapter row.
 */
package com.welrazo.shiye.ui.fragments.order;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.order.OrderDetailOb;
import com.welrazo.shiye.ui.adapters.order.OrderAdapter;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.ui.support.event.OrderEvent;
import com.welrazo.shiye.ui.views.refresh.OnRefreshListener;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper.RefreshMode;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoanOrderFragment extends BaseFragment implements SupportContract, OnRefreshListener {

    /**
     * ButterKnife binding from onCreateView; onDestroyView unbinds it, which nulls both view
     * fields.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    private OrderAdapter adapter;
    private PullRefreshHelper refreshHelper;
    /**
     * Tab sent as a string to getLoanOrders; it stays 1 unless the "tap" argument exists.
     */
    private int tabType = 1;
    /**
     * Zero-based next page to request; at 0, the next successful load replaces the whole list.
     */
    private int pageIndex = 0;

    /**
     * The tab is stored under "tap", the key that onCreate looks for.
     */
    public static LoanOrderFragment newInstance(int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt("tap", tab);
        LoanOrderFragment fragment = new LoanOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without a "tap" argument, the default tab 1 is kept.
        if (bundle != null && bundle.containsKey("tap")) {
            tabType = bundle.getInt("tap", tabType);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A fresh adapter for each view means a recreated view starts empty until onResume's load
        // returns.
        adapter = new OrderAdapter(this);
        rvContent.setAdapter(adapter);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 20 raw pixels of space under each row.
                outRect.bottom = 20;
            }
        });
        // The two onTFPull methods below receive the pull gestures, since this fragment is the
        // listener.
        refreshHelper = new PullRefreshHelper(getContext(), rvContent, srlRefresh).setMode(RefreshMode.BOTH).setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onPullDownStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from page 0, so coming back to the screen replaces the list instead
        // of appending.
        pageIndex = 0;
        loadData();
    }

    @Override
    public void onPullUpStateChanged(int state) {

    }

    private void loadData() {
        final int requestedPage = pageIndex;
        // String.valueOf turns tab 1, page 0 and size 20 into "1", "0" and "20".
        addDisposable(apiClient.getLoanOrders(String.valueOf(tabType), String.valueOf(requestedPage), String.valueOf(20))
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    // Runs after success or error, so the pull-to-refresh spinner always stops.
                    refreshHelper.finishRefresh();
                })
                .subscribe(response -> {
                    // A response is dropped if pageIndex moved since the request. Example: a
                    // pull-down resets pageIndex to 0 while page 3 loads, so the page-3 reply is
                    // ignored.
                    if (requestedPage != pageIndex) {
                        return;
                    }
                    if (response.success()) {
                        // the first page replaces the list, later pages are appended
                        if (pageIndex <= 0) {
                            adapter.loadItems(0, (List) response.getData(), true);

                        } else {
                            adapter.appendItems((Collection) response.getData());
                        }
                        // After page 0 succeeds, pageIndex becomes 1, so the next pull-up asks for
                        // page 1.
                        pageIndex += 1;
                    } else if (pageIndex <= 0) {
                        // Only a failed first page clears the list and shows the message; a failed
                        // later page keeps the rows and pageIndex, so pull-up retries the same
                        // page.
                        adapter.clearItems();
                        ToastUtils.show4(getContext(), response.getMessage());
                    }
                }, error -> ErrorHandler.handle(error)));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent event) {
        if (event.isFailure()) {
            showLoading(null);
            // Shows loading, fetches the one changed order's detail, and swaps its row through
            // updateItem; doFinally dismisses loading on success or error.
            addDisposable(event.loadOrderDetail()
                    .compose(RxSchedulers.ioToMain())
                    .doFinally(() -> {
                        dismissLoading();
                    })
                    .subscribe(ob -> {
                        adapter.updateItem(ob);
                    }, error -> ErrorHandler.handle(error)));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; they are bound again in the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onTFPullDownToRefresh(View view) {
        // Page 0 makes the response replace the list.
        pageIndex = 0;
        loadData();
    }

    @Override
    public void onTFPullUpToRefresh(View view) {
        // pageIndex already points to the page after the last success.
        loadData();
    }
}
