/*
 * Assigns MainActivity's six bound view fields from the inflated layout and sets them back to null
 * in unbind. findRequiredViewAsType fails with an exception naming the field when an id is missing
 * or has a different view type.
 */
package com.welrazo.shiye.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The target is kept so that unbind can clear the same fields later.
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.rgBottom = Utils.findRequiredViewAsType(source, R.id.rg_bottom, "field 'rgBottom'", RadioGroup.class);
    target.rbBotton1 = Utils.findRequiredViewAsType(source, R.id.rb_botton_1, "field 'rbBotton1'", RadioButton.class);
    target.rbBotton2 = Utils.findRequiredViewAsType(source, R.id.rb_botton_2, "field 'rbBotton2'", RadioButton.class);
    target.rbBotton3 = Utils.findRequiredViewAsType(source, R.id.rb_botton_3, "field 'rbBotton3'", RadioButton.class);
    target.rbBotton5 = Utils.findRequiredViewAsType(source, R.id.rb_botton_5, "field 'rbBotton5'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.flContent = null;
    target.rgBottom = null;
    target.rbBotton1 = null;
    target.rbBotton2 = null;
    target.rbBotton3 = null;
    target.rbBotton5 = null;
  }
}
