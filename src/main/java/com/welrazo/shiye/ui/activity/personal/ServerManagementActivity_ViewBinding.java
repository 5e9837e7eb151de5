/*
 * Connects ServerManagementActivity to its layout by looking up the title, the two rows and their
 * state labels and storing each in the activity's fields. The two rows are both fields and click
 * targets, so each is found once, cast to RelativeLayout and given a debounced listener that
 * forwards to onViewClicked. unbind reverses this: it nulls the fields and listeners and clears
 * the target, so a second call throws.
 */
package com.welrazo.shiye.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class ServerManagementActivity_ViewBinding implements Unbinder {
  private ServerManagementActivity target;

  private View viewRealName;
  private View viewWorkCertify;

  @UiThread
  public ServerManagementActivity_ViewBinding(final ServerManagementActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click binding, so the error text names both.
    view = Utils.findRequiredView(source, R.id.rl_real_name, "field 'rlRealName' and method 'onViewClicked'");
    target.rlRealName = Utils.castView(view, R.id.rl_real_name, "field 'rlRealName'", RelativeLayout.class);
    viewRealName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_work_certify, "field 'rlWorkCertify' and method 'onViewClicked'");
    target.rlWorkCertify = Utils.castView(view, R.id.rl_work_certify, "field 'rlWorkCertify'", RelativeLayout.class);
    viewWorkCertify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRealState = Utils.findRequiredViewAsType(source, R.id.tv_real_state, "field 'tvRealState'", AppCompatTextView.class);
    target.tvWorkState = Utils.findRequiredViewAsType(source, R.id.tv_work_state, "field 'tvWorkState'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlRealName = null;
    target.rlWorkCertify = null;
    target.tvRealState = null;
    target.tvWorkState = null;

    // The saved row views are needed here because the activity's fields were already nulled above.
    viewRealName.setOnClickListener(null);
    viewRealName = null;
    viewWorkCertify.setOnClickListener(null);
    viewWorkCertify = null;
  }
}
