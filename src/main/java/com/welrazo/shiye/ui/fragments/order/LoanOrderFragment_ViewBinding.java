/*
 * ButterKnife binding that fills LoanOrderFragment's rvContent and srlRefresh from the layout and
 * nulls them on unbind. findRequiredViewAsType makes the constructor fail when either view is
 * absent or of another type.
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

public class LoanOrderFragment_ViewBinding implements Unbinder {
    private LoanOrderFragment target;

    @UiThread
    public LoanOrderFragment_ViewBinding(LoanOrderFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoanOrderFragment target = this.target;
        // Because target is nulled right after this check, a second unbind call throws instead of
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.srlRefresh = null;
    }
}
