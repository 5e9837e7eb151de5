/*
 * Assigns the fragment's list and swipe-refresh fields from the inflated view, failing with the
 * quoted field name if a view is missing, and sets them back to null on unbind.
 */
package com.welrazo.shiye.ui.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class GrowthDiaryFragmentSmail_ViewBinding implements Unbinder {
  private GrowthDiaryFragmentSmail target;

  @UiThread
  public GrowthDiaryFragmentSmail_ViewBinding(GrowthDiaryFragmentSmail target, View source) {
    this.target = target;

    // Views are looked up by id inside source, so source must be the layout that holds both ids.
    target.rlLoanSmail = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rlLoanSmail'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthDiaryFragmentSmail target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLoanSmail = null;
    target.srlRefresh = null;
  }
}
