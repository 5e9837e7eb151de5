/*
 * Connects LoanRecordListActivity to its layout: the constructor looks up each view by id in
 * source, casts it into the activity's field, and sends clicks on the back and menu views to
 * target.onClick through debouncing listeners. unbind reverses this, clearing the fields and
 * listeners, and works only once.
 */
package com.welrazo.shiye.ui.activity.loanrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class LoanRecordListActivity_ViewBinding implements Unbinder {
  private LoanRecordListActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View backView;

  private View menuView;

  @UiThread
  public LoanRecordListActivity_ViewBinding(final LoanRecordListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'publishIv' and method 'onClick'");
    target.publishIv = Utils.castView(view, R.id.iv_menu, "field 'publishIv'", AppCompatImageView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_activity_borrow_publish_list, "field 'recyclerView'", RecyclerView.class);
    target.refreshSl = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'refreshSl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanRecordListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call fails the check above.
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.publishIv = null;
    target.recyclerView = null;
    target.refreshSl = null;

    backView.setOnClickListener(null);
    backView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
