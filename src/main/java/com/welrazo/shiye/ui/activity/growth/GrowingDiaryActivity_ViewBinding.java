/*
 * Binds GrowingDiaryActivity's annotated fields to views found in the given root and sends clicks
 * on the back and menu icons to the activity's onClick. The two clickable views are also kept in
 * this object's own fields, so unbind can still detach their listeners after it has nulled the
 * activity's fields. unbind may run only once, and a second call throws.
 */
package com.welrazo.shiye.ui.activity.growth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class GrowingDiaryActivity_ViewBinding implements Unbinder {
  private GrowingDiaryActivity target;

  private View ivBackView;
  private View ivMenuView;

  @UiThread
  public GrowingDiaryActivity_ViewBinding(final GrowingDiaryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted text names the field in that message.
    target.mVp_grow_diary = Utils.findRequiredViewAsType(source, R.id.vp_grow_diary, "field 'mVp_grow_diary'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTl_table = Utils.findRequiredViewAsType(source, R.id.tl_table, "field 'mTl_table'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", AppCompatImageView.class);
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowingDiaryActivity target = this.target;
    // target doubles as the bound flag, where null means unbind already ran, and it is cleared
    // before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVp_grow_diary = null;
    target.tvTitle = null;
    target.mTl_table = null;
    target.ivBack = null;
    target.tvSave = null;
    target.ivMenu = null;

    // Listeners are detached through the held views because the activity's own fields were set to
    // null just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
  }
}
