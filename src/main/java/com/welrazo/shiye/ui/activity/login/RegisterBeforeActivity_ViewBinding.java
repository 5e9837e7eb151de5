/*
 * Binds the back icon and title into RegisterBeforeActivity and wires the two type entries to its
 * OnClick method through debouncing listeners. The entries are stored only in this binder, not in
 * activity fields, so that unbind can detach their listeners. unbind also nulls the two fields and
 * throws if called a second time.
 */
package com.welrazo.shiye.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class RegisterBeforeActivity_ViewBinding implements Unbinder {
  private RegisterBeforeActivity target;

  private View viewTypeStatus;

  private View viewTypeStatusServe;

  @UiThread
  public RegisterBeforeActivity_ViewBinding(final RegisterBeforeActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up only for its click handler; no field receives this view, so the error message
    // names just the method.
    view = Utils.findRequiredView(source, R.id.cl_typestatus, "method 'OnClick'");
    viewTypeStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_typestatusserve, "method 'OnClick'");
    viewTypeStatusServe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterBeforeActivity target = this.target;
    // target is checked and cleared first, so a repeated unbind fails here before it touches any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;

    viewTypeStatus.setOnClickListener(null);
    viewTypeStatus = null;
    viewTypeStatusServe.setOnClickListener(null);
    viewTypeStatusServe = null;
  }
}
