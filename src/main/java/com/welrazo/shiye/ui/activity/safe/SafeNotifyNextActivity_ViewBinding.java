/*
 * Looks up SafeNotifyNextActivity's views by id and assigns them to its fields. It also routes
 * clicks on the code button and the next button to onViewClicked. Both clickable views are kept so
 * that unbind can remove their listeners as well as clear the fields.
 */
package com.welrazo.shiye.ui.activity.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class SafeNotifyNextActivity_ViewBinding implements Unbinder {
  private SafeNotifyNextActivity target;

  /**
   * Held only so unbind can detach the listener from the code button.
   */
  private View codeGetView;
  /**
   * Held only so unbind can detach the listener from the next button.
   */
  private View nextView;

  @UiThread
  public SafeNotifyNextActivity_ViewBinding(SafeNotifyNextActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", AppCompatEditText.class);
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", AppCompatTextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", AppCompatTextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
    // Found as a plain View first because the same view is both cast for the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_code_get, "field 'tvCodeGet' and method 'onViewClicked'");
    target.tvCodeGet = Utils.castView(view, R.id.tv_code_get, "field 'tvCodeGet'", AppCompatTextView.class);
    codeGetView = view;
    // Both buttons call the same target method, which separates them by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", AppCompatTextView.class);
    nextView = view;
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
    SafeNotifyNextActivity target = this.target;
    // A second unbind call throws, and codeGetView would already be null at that point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.tvValue = null;
    target.tvKey = null;
    target.tvCode = null;
    target.etCode = null;
    target.tvCodeGet = null;
    target.tvNext = null;

    // Removing the listeners means a later click on these views can no longer reach the released
    // activity.
    codeGetView.setOnClickListener(null);
    codeGetView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
