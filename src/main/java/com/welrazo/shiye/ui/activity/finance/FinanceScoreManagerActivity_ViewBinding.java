/*
 * Binds the seven views of FinanceScoreManagerActivity from a source view onto its fields and sets
 * them to null again on unbind. No clicks are bound here; the activity sets its own listeners on
 * tv_detail and tv_score in onCreate.
 */
package com.welrazo.shiye.ui.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class FinanceScoreManagerActivity_ViewBinding implements Unbinder {
  private FinanceScoreManagerActivity target;

  @UiThread
  public FinanceScoreManagerActivity_ViewBinding(FinanceScoreManagerActivity target, View source) {
    this.target = target;

    // Each required lookup fails while binding if the layout lacks the id or the view is not of
    // the given class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", AppCompatImageView.class);
    target.tvFund = Utils.findRequiredViewAsType(source, R.id.tv_fund, "field 'tvFund'", AppCompatTextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", AppCompatTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceScoreManagerActivity target = this.target;
    // unbind may run only once, and target serves as the still-bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMenu = null;
    target.tvFund = null;
    target.tvDetail = null;
    target.tvScore = null;
  }
}
