/*
 * Drives one SwipeRefreshLayout spinner for both pull-down refresh and load-more on a
 * RecyclerView, and calls the OnRefreshListener for each. startRefresh gates both paths: it needs
 * a mode and a listener, allows one refresh at a time, and registers an observer on the current
 * adapter. finishRefresh clears the flag, drops that observer and hides the spinner, and the
 * observer calls it on any adapter change. The layout stays disabled until setMode gets a non-null
 * mode.
 */
package com.welrazo.shiye.ui.views.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Pull-down refresh through the SwipeRefreshLayout and load-more when the list is scrolled to its
 * last row. The spinner stops on finishRefresh, or by itself when the list's adapter next reports
 * a change.
 */
public class PullRefreshHelper {

    /**
     * BOTH is the only value; any non-null mode turns on both directions.
     */
    public enum RefreshMode {
        BOTH
    }

    private final RecyclerView recyclerView;
    private final SwipeRefreshLayout refreshLayout;
    private RefreshMode mode;
    private OnRefreshListener listener;
    /**
     * True from startRefresh until finishRefresh, which blocks a second refresh in either
     * direction.
     */
    private boolean refreshing = false;
    /**
     * The adapter observed during the current refresh, kept so that finishRefresh unregisters from
     * that same adapter even if the list's adapter was replaced.
     */
    private RecyclerView.Adapter observedAdapter;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            finishRefresh();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            finishRefresh();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            finishRefresh();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            finishRefresh();
        }
    };

    public PullRefreshHelper(Context context, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(() -> {
            // The layout already shows its spinner when this callback runs, so a refused start has
            // to hide it.
            if (!startRefresh()) {
                refreshLayout.setRefreshing(false);
                return;
            }
            listener.onTFPullDownToRefresh(recyclerView);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy > 0 means scrolling toward the end. The spinner is shown by hand here because
                // no pull gesture started it.
                if (dy > 0 && isAtEnd() && startRefresh()) {
                    refreshLayout.setRefreshing(true);
                    listener.onTFPullUpToRefresh(recyclerView);
                }
            }
        });
    }

    public PullRefreshHelper setMode(RefreshMode mode) {
        this.mode = mode;
        refreshLayout.setEnabled(mode != null);
        return this;
    }

    public PullRefreshHelper setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    public void finishRefresh() {
        refreshing = false;
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
            observedAdapter = null;
        }
        refreshLayout.setRefreshing(false);
    }

    // A refresh starts only when a mode and a listener are set and none is running.
    private boolean startRefresh() {
        if (mode == null || listener == null || refreshing) {
            return false;
        }
        refreshing = true;
        // With no adapter, only an explicit finishRefresh ends the refresh.
        observedAdapter = recyclerView.getAdapter();
        if (observedAdapter != null) {
            observedAdapter.registerAdapterDataObserver(dataObserver);
        }
        return true;
    }

    private boolean isAtEnd() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only LinearLayoutManager and its subclasses are checked; with any other manager
        // load-more never starts.
        if (!(manager instanceof LinearLayoutManager)) {
            return false;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        // Example: with 20 items and row 19 visible, 19 >= 19 is true. An empty list reports
        // NO_POSITION and gives false.
        return last != RecyclerView.NO_POSITION && last >= manager.getItemCount() - 1;
    }
}
