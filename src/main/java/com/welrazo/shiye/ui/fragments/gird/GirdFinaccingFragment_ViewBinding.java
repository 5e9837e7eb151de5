/*
 * Butter Knife view binding for GirdFinaccingFragment. It looks up the RecyclerView and
 * SwipeRefreshLayout in the inflated view, assigns them to the fragment's fields, and clears those
 * fields again on unbind.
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

public class GirdFinaccingFragment_ViewBinding implements Unbinder {
  private GirdFinaccingFragment target;

  @UiThread
  public GirdFinaccingFragment_ViewBinding(GirdFinaccingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error message.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GirdFinaccingFragment target = this.target;
    // A second unbind throws. Clearing target first means this binding cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.srlRefresh = null;
  }
}
