/*
 * Connects GrowthSearchFragment to its layout. The constructor finds R.id.rv_content as a
 * RecyclerView and R.id.srl_refresh as a SwipeRefreshLayout in the source view and stores both in
 * the fragment. unbind sets both fields and the target reference to null, so a second call throws
 * IllegalStateException. It must run on the UI thread, and any override must call it.
 */
package com.welrazo.shiye.ui.fragments.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class GrowthSearchFragment_ViewBinding implements Unbinder {
    private GrowthSearchFragment target;

    @UiThread
    public GrowthSearchFragment_ViewBinding(GrowthSearchFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GrowthSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.srlRefresh = null;
    }
}
