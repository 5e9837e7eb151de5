/*
 * Assigns the eight view fields of GrowthDiaryFragment from the inflated view: the pager, the tab
 * layout, the header and its image and text views, and a line view. On unbind it sets every field
 * and its own target reference to null.
 */
package com.welrazo.shiye.ui.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class GrowthDiaryFragment_ViewBinding implements Unbinder {
  private GrowthDiaryFragment target;

  @UiThread
  public GrowthDiaryFragment_ViewBinding(GrowthDiaryFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from source or if its view
    // has a different type.
    target.content = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'content'", ViewPager.class);
    target.tlTable = Utils.findRequiredViewAsType(source, R.id.tl_table, "field 'tlTable'", TabLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", AppCompatImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    // line is bound as a plain View through findRequiredView, so no type check is made for it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthDiaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw rather than silently clear
    // fields that are already null.
    this.target = null;

    target.content = null;
    target.tlTable = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMenu = null;
    target.header = null;
    target.line = null;
  }
}
