/*
 * Connects RegisterActivity's annotated fields to views found under a source view and routes
 * clicks on the code, agreement and register buttons to onViewClicked. The constructor looks up
 * each id and casts it to the field's type. The required lookups fail with an exception naming the
 * field when a view is missing or has another type. The three clickable views are kept here so
 * unbind can detach their listeners. unbind clears the target's fields and listeners and may be
 * called only once.
 */
package com.welrazo.shiye.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets it to null, which marks this binding as cleared.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for the two fields below.
   */
  private View viewTimecode;

  private View viewAgreement;

  private View viewRegister;

  /**
   * Must run on the UI thread after the layout is set, since source is searched for every bound
   * id.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", AppCompatImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    target.registerNickline = Utils.findRequiredView(source, R.id.register_nickline, "field 'registerNickline'");
    target.ivSafe = Utils.findRequiredViewAsType(source, R.id.iv_safe, "field 'ivSafe'", AppCompatImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
    // Found once and used twice: castView assigns it to the field, and it also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_timecode, "field 'tvTimecode' and method 'onViewClicked'");
    target.tvTimecode = Utils.castView(view, R.id.tv_timecode, "field 'tvTimecode'", AppCompatTextView.class);
    viewTimecode = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.registerCodeline = Utils.findRequiredView(source, R.id.register_codeline, "field 'registerCodeline'");
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", AppCompatImageView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", AppCompatEditText.class);
    target.registerPwdline = Utils.findRequiredView(source, R.id.register_pwdline, "field 'registerPwdline'");
    target.ivLock1 = Utils.findRequiredViewAsType(source, R.id.iv_lock1, "field 'ivLock1'", AppCompatImageView.class);
    target.etSurepassword = Utils.findRequiredViewAsType(source, R.id.et_surepassword, "field 'etSurepassword'", AppCompatEditText.class);
    target.registerPwdline1 = Utils.findRequiredView(source, R.id.register_pwdline1, "field 'registerPwdline1'");
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", AppCompatTextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewRegister = view;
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
    RegisterActivity target = this.target;
    // A second unbind throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivPhone = null;
    target.etPhone = null;
    target.registerNickline = null;
    target.ivSafe = null;
    target.etCode = null;
    target.tvTimecode = null;
    target.registerCodeline = null;
    target.ivLock = null;
    target.etPassword = null;
    target.registerPwdline = null;
    target.ivLock1 = null;
    target.etSurepassword = null;
    target.registerPwdline1 = null;
    target.tvText = null;
    target.tvAgreement = null;
    target.tvRegister = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    viewTimecode.setOnClickListener(null);
    viewTimecode = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
