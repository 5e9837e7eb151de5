/*
 * Ties BorrowPublishType's four view fields to the views in its layout. Clicks on the next button
 * and the back icon go through debouncing listeners to the activity's onClick, which tells them
 * apart by view id. unbind clears the fields and both listeners once and throws if it is called
 * again.
 */
package com.welrazo.shiye.ui.activity.borrowpublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class BorrowPublishType_ViewBinding implements Unbinder {
  private BorrowPublishType target;

  /**
   * Held only so unbind can remove the click listeners after the activity's fields have been
   * cleared.
   */
  private View nextView;

  private View backView;

  @UiThread
  public BorrowPublishType_ViewBinding(final BorrowPublishType target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_activity_loan_publish_type, "field 'recyclerView'", RecyclerView.class);
    // The same view object fills nextTv and receives the listener, and castView checks that it is
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_next_activity_loan_publish_type, "field 'nextTv' and method 'onClick'");
    target.nextTv = Utils.castView(view, R.id.tv_next_activity_loan_publish_type, "field 'nextTv'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BorrowPublishType target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any later unbind into the IllegalStateException above.
    this.target = null;

    target.recyclerView = null;
    target.nextTv = null;
    target.backIv = null;
    target.titleTv = null;

    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
