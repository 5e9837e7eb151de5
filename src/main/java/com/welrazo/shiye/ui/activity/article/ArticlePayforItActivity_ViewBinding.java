/*
 * Looks up the 14 views of ArticlePayforItActivity in a root view and assigns them to its
 * package-private fields, and unbind sets every one of them back to null. Each lookup is required
 * and typed, so a missing id or a wrong class makes the constructor throw, leaving the remaining
 * fields unassigned. The same instance must not be unbound twice.
 */
package com.welrazo.shiye.ui.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class ArticlePayforItActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeat call is detected.
   */
  private ArticlePayforItActivity target;

  @UiThread
  public ArticlePayforItActivity_ViewBinding(ArticlePayforItActivity target, View source) {
    this.target = target;

    // The order of the lookups has no effect, because each field is resolved independently from
    // source.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHeadertitle = Utils.findRequiredViewAsType(source, R.id.tv_headertitle, "field 'tvHeadertitle'", AppCompatTextView.class);
    target.ivHeadicon = Utils.findRequiredViewAsType(source, R.id.iv_headicon, "field 'ivHeadicon'", AppCompatImageView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_articletitle, "field 'tvArticleTitle'", AppCompatTextView.class);
    target.tvTitletype = Utils.findRequiredViewAsType(source, R.id.tv_titletype, "field 'tvTitletype'", AppCompatTextView.class);
    target.tvTitletypenum = Utils.findRequiredViewAsType(source, R.id.tv_titletypenum, "field 'tvTitletypenum'", AppCompatTextView.class);
    target.tvAriticletype = Utils.findRequiredViewAsType(source, R.id.tv_ariticletype, "field 'tvAriticletype'", AppCompatTextView.class);
    target.tvAriticletypetext = Utils.findRequiredViewAsType(source, R.id.tv_ariticletypetext, "field 'tvAriticletypetext'", AppCompatTextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", AppCompatTextView.class);
    target.tvViptype = Utils.findRequiredViewAsType(source, R.id.tv_viptype, "field 'tvViptype'", AppCompatTextView.class);
    target.tvCheckPayType = Utils.findRequiredViewAsType(source, R.id.tv_check_pay_type, "field 'tvCheckPayType'", AppCompatTextView.class);
    // The RecyclerView is bound here without an adapter; the activity attaches one in onCreate.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing the field before nulling the views makes a second call throw
    // at the check below.
    ArticlePayforItActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views of the inflated layout after
    // unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvHeadertitle = null;
    target.ivHeadicon = null;
    target.tvArticleTitle = null;
    target.tvTitletype = null;
    target.tvTitletypenum = null;
    target.tvAriticletype = null;
    target.tvAriticletypetext = null;
    target.tvVip = null;
    target.tvViptype = null;
    target.tvCheckPayType = null;
    target.rvType = null;
    target.tvRecharge = null;
  }
}
