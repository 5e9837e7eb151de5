/*
 * ButterKnife binding that looks up BorrowOrderFragment's RecyclerView and SwipeRefreshLayout in
 * the inflated layout and clears them on unbind. The constructor fails through
 * findRequiredViewAsType if either id is missing or has the wrong view type.
 */
package com.welrazo.shiye.ui.fragments.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class BorrowOrderFragment_ViewBinding implements Unbinder {
    private BorrowOrderFragment target;

    @UiThread
    public BorrowOrderFragment_ViewBinding(BorrowOrderFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BorrowOrderFragment target = this.target;
        // target is cleared before the fields are nulled, so any second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.srlRefresh = null;
    }
}
