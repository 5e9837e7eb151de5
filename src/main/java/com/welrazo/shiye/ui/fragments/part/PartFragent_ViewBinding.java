/*
 * ButterKnife binding that assigns PartFragent's rlLoanSmail from R.id.rv_content and srlRefresh
 * from R.id.srl_refresh, then nulls both on unbind. The constructor fails through
 * findRequiredViewAsType if either view is missing or has the wrong type.
 */
package com.welrazo.shiye.ui.fragments.part;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class PartFragent_ViewBinding implements Unbinder {
    private PartFragent target;

    @UiThread
    public PartFragent_ViewBinding(PartFragent target, View source) {
        this.target = target;

        target.rlLoanSmail = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rlLoanSmail'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartFragent target = this.target;
        // target is cleared straight after this check, so unbinding twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlLoanSmail = null;
        target.srlRefresh = null;
    }
}
