/*
 * Connects a BorrowPublishListActivity to its layout. The constructor looks up five required views
 * by id and stores them in the activity's fields. Clicks on the back and menu icons go through a
 * debouncing listener to the activity's onClick. unbind reverses this once, clearing the fields
 * and the two listeners so the views no longer reach the activity, and a second call throws.
 */
package com.welrazo.shiye.ui.activity.borrowpublish;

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

public class BorrowPublishListActivity_ViewBinding implements Unbinder {
  private BorrowPublishListActivity target;

  /**
   * The back and menu views are kept here, apart from the activity's fields, so unbind can still
   * detach their listeners after those fields are nulled.
   */
  private View backView;

  private View menuView;

  @UiThread
  public BorrowPublishListActivity_ViewBinding(final BorrowPublishListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'publishIv' and method 'onClick'");
    // castView checks that the found view is an AppCompatImageView before it is stored in
    // publishIv.
    target.publishIv = Utils.castView(view, R.id.iv_menu, "field 'publishIv'", AppCompatImageView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_activity_borrow_publish_list, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorrowPublishListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing means a repeated unbind hits the check above instead
    // of clearing twice.
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.publishIv = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
