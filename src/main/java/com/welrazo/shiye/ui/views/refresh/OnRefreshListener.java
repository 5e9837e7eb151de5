package com.welrazo.shiye.ui.views.refresh;

import android.view.View;

/**
 * Callbacks of PullRefreshHelper. The view passed is the list.
 */
public interface OnRefreshListener {
    void onTFPullDownToRefresh(View refreshView);

    void onTFPullUpToRefresh(View refreshView);

    default void onPullDownStateChanged(int state) {
    }

    default void onPullUpStateChanged(int state) {
    }

    default void onLoadStart(int opt) {
    }

    default void onLoadEnd(int opt) {
    }
}
