/*
 * Binds the six views that VoitureListActivity uses to its fields and clears them on unbind. No
 * click listeners are attached here; the activity sets ivMenu's listener itself.
 */
package com.welrazo.shiye.ui.activity.voiture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class VoitureListActivity_ViewBinding implements Unbinder {
  private VoitureListActivity target;

  /**
   * Must run on the UI thread. Each lookup throws if its id is missing from source or the view is
   * not of the given class.
   */
  @UiThread
  public VoitureListActivity_ViewBinding(VoitureListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoitureListActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds references to these views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.rvContent = null;
    target.srlRefresh = null;
    target.ivMenu = null;
  }
}
