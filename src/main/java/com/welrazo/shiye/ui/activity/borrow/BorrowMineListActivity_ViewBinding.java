/*
 * Binds the list activity's six view fields from source by id and clears them on unbind. Each
 * lookup throws with the quoted field name if the view is missing or not of the stated type.
 * Unlike the detail binding, it sets no click listeners; the menu button gets its listener in
 * onCreate. unbind may run only once, because it sets target to null and throws on a second call.
 */
package com.welrazo.shiye.ui.activity.borrow;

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

public class BorrowMineListActivity_ViewBinding implements Unbinder {
  private BorrowMineListActivity target;

  @UiThread
  public BorrowMineListActivity_ViewBinding(BorrowMineListActivity target, View source) {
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
    BorrowMineListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.rvContent = null;
    target.srlRefresh = null;
    target.ivMenu = null;
  }
}
