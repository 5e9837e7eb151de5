/*
 * Fills MyGrowthFragment's swipe-refresh layout and list fields with views found by id under the
 * given root, and nulls them again on unbind. Each lookup throws if the id is missing or the view
 * is of another type.
 */
package com.welrazo.shiye.ui.fragments.growth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class MyGrowthFragment_ViewBinding implements Unbinder {
    private MyGrowthFragment target;

    @UiThread
    public MyGrowthFragment_ViewBinding(MyGrowthFragment target, View source) {
        this.target = target;

        target.mSrl_my_growth = Utils.findRequiredViewAsType(source, R.id.srl_my_growth, "field 'mSrl_my_growth'", SwipeRefreshLayout.class);
        target.mRv_my_growth = Utils.findRequiredViewAsType(source, R.id.rv_my_growth, "field 'mRv_my_growth'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyGrowthFragment target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSrl_my_growth = null;
        target.mRv_my_growth = null;
    }
}
