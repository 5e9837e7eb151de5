/*
 * Binds the loan list's RecyclerView and SwipeRefreshLayout into a LoanFragmentSmail and nulls
 * them again on unbind. The constructor throws if either id is missing from the source or is of
 * another type.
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

public class LoanFragmentSmail_ViewBinding implements Unbinder {
  private LoanFragmentSmail target;

  @UiThread
  public LoanFragmentSmail_ViewBinding(LoanFragmentSmail target, View source) {
    this.target = target;

    target.rlLoanSmail = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rlLoanSmail'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanFragmentSmail target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLoanSmail = null;
    target.srlRefresh = null;
  }
}
