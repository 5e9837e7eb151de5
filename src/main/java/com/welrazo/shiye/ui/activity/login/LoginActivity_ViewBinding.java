/*
 * Connects LoginActivity's fields to views in its layout, routes six clickable views to its
 * onViewClicked, and undoes all of it in unbind. The constructor looks up each required view by id
 * and casts it to the field's type. It fails with the quoted field description if the view is
 * missing or of another type. Each click listener is a DebouncingOnClickListener, which filters
 * out clicks that arrive in quick succession.
 */
package com.welrazo.shiye.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private LoginActivity target;

  /**
   * The views that have click listeners are kept here so unbind can remove those listeners after
   * nulling the activity fields.
   */
  private View viewRegister;

  private View viewForgetPassword;

  private View viewLogin;

  private View viewEye;

  private View viewDropline;

  private View viewTimecode;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found once, cast into the activity field, saved for
    // unbind and given a listener.
    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewRegister = view;
    // All six listeners call the same onViewClicked, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_eye, "field 'cbEye' and method 'onViewClicked'");
    target.cbEye = Utils.castView(view, R.id.cb_eye, "field 'cbEye'", CheckBox.class);
    viewEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are only looked up and cast into their fields.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", AppCompatImageView.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", AppCompatTextView.class);
    target.loginFast = Utils.findRequiredViewAsType(source, R.id.login_fast, "field 'loginFast'", AppCompatTextView.class);
    target.lineLoginPwd = Utils.findRequiredView(source, R.id.line_login_pwd, "field 'lineLoginPwd'");
    target.lineLoginFast = Utils.findRequiredView(source, R.id.line_login_fast, "field 'lineLoginFast'");
    target.clLoginstatus = Utils.findRequiredViewAsType(source, R.id.cl_loginstatus, "field 'clLoginstatus'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_dropline, "field 'cbDropline' and method 'onViewClicked'");
    target.cbDropline = Utils.castView(view, R.id.cb_dropline, "field 'cbDropline'", CheckBox.class);
    viewDropline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View, since the activity uses it only for its width and as the popup
    // anchor.
    target.vPhone = Utils.findRequiredView(source, R.id.v_phone, "field 'vPhone'");
    view = Utils.findRequiredView(source, R.id.tv_timecode, "field 'tvTimecode' and method 'onViewClicked'");
    target.tvTimecode = Utils.castView(view, R.id.tv_timecode, "field 'tvTimecode'", AppCompatTextView.class);
    viewTimecode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vPwd = Utils.findRequiredView(source, R.id.v_pwd, "field 'vPwd'");
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any use of these fields in LoginActivity meets null.
    target.etPhone = null;
    target.etPassword = null;
    target.tvRegister = null;
    target.tvForgetPassword = null;
    target.tvLogin = null;
    target.cbEye = null;
    target.ivLogo = null;
    target.loginPwd = null;
    target.loginFast = null;
    target.lineLoginPwd = null;
    target.lineLoginFast = null;
    target.clLoginstatus = null;
    target.cbDropline = null;
    target.vPhone = null;
    target.tvTimecode = null;
    target.vPwd = null;
    target.etCode = null;

    // Removing the listeners cuts the links from the views back to target that the anonymous
    // listeners hold.
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewEye.setOnClickListener(null);
    viewEye = null;
    viewDropline.setOnClickListener(null);
    viewDropline = null;
    viewTimecode.setOnClickListener(null);
    viewTimecode = null;
  }
}
