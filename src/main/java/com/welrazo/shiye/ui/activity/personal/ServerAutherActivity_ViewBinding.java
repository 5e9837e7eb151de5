/*
 * Connects ServerAutherActivity to its layout. The constructor finds five views by id and stores
 * them in the activity's fields. It then attaches debounced click listeners to the back button,
 * the add-photo text and the submit button, each forwarding to onViewClicked. The clicked views
 * are kept here so unbind can detach their listeners. unbind also nulls the activity's fields and
 * clears the target, so calling it twice throws.
 */
package com.welrazo.shiye.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class ServerAutherActivity_ViewBinding implements Unbinder {
  private ServerAutherActivity target;

  private View viewIvBack;
  private View viewRealNameAuthorAdd;
  private View viewSubmitForReview;

  @UiThread
  public ServerAutherActivity_ViewBinding(final ServerAutherActivity target, View source) {
    this.target = target;

    View view;
    target.mGl_real_name_author_add = Utils.findRequiredViewAsType(source, R.id.gl_real_name_author_add, "field 'mGl_real_name_author_add'", GridLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mTv_notes_content = Utils.findRequiredViewAsType(source, R.id.tv_notes_content, "field 'mTv_notes_content'", TextView.class);
    target.tvFailContent = Utils.findRequiredViewAsType(source, R.id.tv_fail_content, "field 'tvFailContent'", TextView.class);
    target.rlReason = Utils.findRequiredViewAsType(source, R.id.rl_reason, "field 'rlReason'", RelativeLayout.class);
    // Views used only for clicks are looked up without a type cast; the quoted text names the
    // method in the missing-view error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_real_name_author_add, "method 'onViewClicked'");
    viewRealNameAuthorAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_for_review, "method 'onViewClicked'");
    viewSubmitForReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerAutherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGl_real_name_author_add = null;
    target.tv_title = null;
    target.mTv_notes_content = null;
    target.tvFailContent = null;
    target.rlReason = null;

    // Listeners are removed so the views stop holding these anonymous listeners, which reference
    // the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRealNameAuthorAdd.setOnClickListener(null);
    viewRealNameAuthorAdd = null;
    viewSubmitForReview.setOnClickListener(null);
    viewSubmitForReview = null;
  }
}
