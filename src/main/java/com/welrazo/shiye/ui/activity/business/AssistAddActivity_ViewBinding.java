/*
 * Binds AssistAddActivity's five view fields to the layout and sends debounced clicks on the
 * complete view to onViewClicked, which checks the id before submitting. unbind clears those
 * fields and the one listener, and a second call throws IllegalStateException.
 */
package com.welrazo.shiye.ui.activity.business;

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

public class AssistAddActivity_ViewBinding implements Unbinder {
  private AssistAddActivity target;

  /**
   * Kept so unbind can detach the listener; it is the same view object that is stored in
   * tvComplete.
   */
  private View completeView;

  @UiThread
  public AssistAddActivity_ViewBinding(final AssistAddActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSesameFan = Utils.findRequiredViewAsType(source, R.id.tv_sesame_fan, "field 'tvSesameFan'", AppCompatTextView.class);
    target.etSesameFan = Utils.findRequiredViewAsType(source, R.id.et_sesame_fan, "field 'etSesameFan'", AppCompatEditText.class);
    target.tvUnitSesame = Utils.findRequiredViewAsType(source, R.id.tv_unit_sesame, "field 'tvUnitSesame'", AppCompatTextView.class);
    // If source has no view with this id, findRequiredView throws, and the error text names both
    // the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", AppCompatTextView.class);
    completeView = view;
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
    AssistAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSesameFan = null;
    target.etSesameFan = null;
    target.tvUnitSesame = null;
    target.tvComplete = null;

    completeView.setOnClickListener(null);
    completeView = null;
  }
}
