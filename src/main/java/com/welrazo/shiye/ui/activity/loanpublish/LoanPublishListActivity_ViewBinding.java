/*
 * Connects LoanPublishListActivity's annotated fields and click handler to its layout. The
 * constructor finds each required view in the source view, casts it to the field's type and writes
 * it straight into the activity's package-visible fields. It also routes clicks on the back and
 * menu icons to the activity's onClick through debouncing listeners. unbind reverses this by
 * nulling the fields and detaching both listeners, and it can run only once per binding.
 */
package com.welrazo.shiye.ui.activity.loanpublish;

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

public class LoanPublishListActivity_ViewBinding implements Unbinder {
  private LoanPublishListActivity target;

  /**
   * Kept so unbind can still detach the back icon's click listener after the activity's field has
   * been cleared; menuView does the same for the menu icon.
   */
  private View backView;

  private View menuView;

  @UiThread
  public LoanPublishListActivity_ViewBinding(final LoanPublishListActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method, so a missing or wrongly typed view fails with a
    // message pointing at them.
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
    target.publishIv = Utils.castView(view, R.id.iv_menu, "field 'publishIv'", AppCompatImageView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_activity_borrow_publish_list, "field 'recyclerView'", RecyclerView.class);
    target.refreshSr = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'refreshSr'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanPublishListActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.publishIv = null;
    target.recyclerView = null;
    target.refreshSr = null;

    backView.setOnClickListener(null);
    backView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
