/*
 * Shows a paged list of borrow orders for one tab, loading pages from apiClient into an
 * OrderAdapter inside a pull-to-refresh RecyclerView. Every onResume and every pull-down sets
 * pageIndex to 0 and reloads, which replaces the list. Each pull-up requests the page that
 * pageIndex currently names and appends it. pageIndex advances only after a successful response,
 * so a failed page is requested again on the next pull-up. An OrderEvent with its success flag set
 * fetches one refreshed order detail and updates the matching adapter row. View fields are bound
 * in onCreateView and unbound in onDestroyView.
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
import com.welrazo.shiye.net.responses.order.BorrowOrderDetailObj;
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

public class BorrowOrderFragment extends BaseFragment implements SupportContract, OnRefreshListener {

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView calls unbind on it, which
     * nulls both view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    private OrderAdapter adapter;
    private PullRefreshHelper refreshHelper;
    /**
     * Tab sent to getBorrowOrders; it stays 1 unless the "tap" argument is present.
     */
    private int tabType = 1;
    /**
     * Zero-based index of the next page to request; while it is 0, the next successful load
     * replaces the list instead of appending.
     */
    private int pageIndex = 0;

    /**
     * Stores the tab under the key "tap", which onCreate reads back; arguments set this way are
     * kept when the framework recreates the fragment.
     */
    public static BorrowOrderFragment newInstance(int tag) {
        Bundle bundle = new Bundle();
        bundle.putInt("tap", tag);
        BorrowOrderFragment fragment = new BorrowOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The containsKey check keeps the default tab 1 when the fragment was created without
        // newInstance.
        if (bundle != null && bundle.containsKey("tap")) {
            tabType = bundle.getInt("tap", tabType);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A new adapter is made for each created view, so a recreated view shows an empty list
        // until the load started in onResume returns.
        adapter = new OrderAdapter(this);
        rvContent.setAdapter(adapter);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 20-pixel gap below every row; outRect values are raw pixels, not dp.
                outRect.bottom = 20;
            }
        });
        // This fragment is the refresh listener: its onTFPullDownToRefresh restarts from page 0
        // and its onTFPullUpToRefresh loads the next page.
        refreshHelper = new PullRefreshHelper(getContext(), rvContent, srlRefresh).setMode(RefreshMode.BOTH).setOnRefreshListener(this);
        // The loading indicator shown here is dismissed in loadData's doFinally once the first
        // request, started from onResume, ends.
        showLoading(null);
        return view;
    }

    @Override
    public void onPullDownStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting on every resume makes returning to the screen reload page 0 and replace the
        // list rather than append to it.
        pageIndex = 0;
        loadData();
    }

    @Override
    public void onPullUpStateChanged(int state) {

    }

    private void loadData() {
        // A response is used only while pageIndex still names the page it asked for.
        final int requestedPage = pageIndex;
        addDisposable(apiClient.getBorrowOrders(tabType, requestedPage)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    // doFinally runs after both success and error, so the spinner and the loading
                    // indicator stop even when the response is dropped as stale.
                    refreshHelper.finishRefresh();
                    dismissLoading();
                })
                .subscribe(response -> {
                    // Example: a pull-up asks for page 2, then a pull-down resets pageIndex to 0;
                    // the late page-2 response sees 2 != 0 and is dropped, so it cannot append to
                    // the fresh list.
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
                        // Advancing only here means that after page 0 loads, pageIndex is 1 and
                        // the next pull-up requests page 1.
                        pageIndex += 1;
                    } else if (pageIndex <= 0) {
                        // A failed page 0 empties the list and shows the server message; a failed
                        // later page leaves the loaded rows and pageIndex as they were.
                        adapter.clearItems();
                        ToastUtils.show4(getContext(), response.getMessage());
                    }
                }, error -> ErrorHandler.handle(error)));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; onCreateView binds them again if the view is recreated.
        unbinder.unbind();
    }

    /**
     * Delivered on the main thread, so the adapter can be changed directly in this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent event) {
        if (event.isSuccess()) {
            showLoading(null);
            // Fetches only the changed order's detail and replaces its row through updateItem, so
            // no page is reloaded.
            addDisposable(event.loadBorrowOrderDetail()
                    .compose(RxSchedulers.ioToMain())
                    .doFinally(() -> {
                        dismissLoading();
                    })
                    .subscribe(obj -> {
                        adapter.updateItem(obj);
                    }, error -> ErrorHandler.handle(error)));
        }
    }

    @Override
    public void onTFPullDownToRefresh(View view) {
        // Starting from page 0 makes the response replace the list.
        pageIndex = 0;
        loadData();
    }

    @Override
    public void onTFPullUpToRefresh(View view) {
        // pageIndex is left alone because, after the last success, it already names the next page.
        loadData();
    }
}
