/*
 * Butter Knife view binding for GirdTransactionCardFragment. It finds the RecyclerView and
 * SwipeRefreshLayout in the source view, sets them on the fragment, and nulls them when unbind is
 * called.
 */
package com.welrazo.shiye.ui.fragments.gird;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class GirdTransactionCardFragment_ViewBinding implements Unbinder {
  private GirdTransactionCardFragment target;

  @UiThread
  public GirdTransactionCardFragment_ViewBinding(GirdTransactionCardFragment target, View source) {
    this.target = target;

    // Throws if the view with this id is absent or not of the requested class. The field name
    // string is used in the error message.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GirdTransactionCardFragment target = this.target;
    // A repeated unbind fails here. Nulling target beforehand makes every later call reach this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.srlRefresh = null;
  }
}
