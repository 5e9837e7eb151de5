/*
 * Binds AssistInfoActivity's five view fields and forwards debounced clicks on the sesame and
 * particle row layouts to onViewClicked, which switches on the view id. The row views are the same
 * objects as the activity's rlSesameFan and rlParticle fields, whose clickability the activity
 * changes after loading. unbind clears every field and both listeners once, and calling it again
 * throws.
 */
package com.welrazo.shiye.ui.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class AssistInfoActivity_ViewBinding implements Unbinder {
  private AssistInfoActivity target;

  /**
   * Separate references to the two rows let unbind remove their listeners after the activity's
   * fields are nulled.
   */
  private View sesameFanView;

  private View particleView;

  @UiThread
  public AssistInfoActivity_ViewBinding(final AssistInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sesame_fan, "field 'rlSesameFan' and method 'onViewClicked'");
    target.rlSesameFan = Utils.castView(view, R.id.rl_sesame_fan, "field 'rlSesameFan'", RelativeLayout.class);
    sesameFanView = view;
    // Setting a click listener makes the row clickable; the activity's later setClickable call
    // after loading can switch that off again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvParticle = Utils.findRequiredViewAsType(source, R.id.tv_particle, "field 'tvParticle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_particle, "field 'rlParticle' and method 'onViewClicked'");
    target.rlParticle = Utils.castView(view, R.id.rl_particle, "field 'rlParticle'", RelativeLayout.class);
    particleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSesameFan = Utils.findRequiredViewAsType(source, R.id.tv_sesame_fan, "field 'tvSesameFan'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes unbind single-use, enforced by the check above.
    this.target = null;

    target.tvTitle = null;
    target.rlSesameFan = null;
    target.tvParticle = null;
    target.rlParticle = null;
    target.tvSesameFan = null;

    sesameFanView.setOnClickListener(null);
    sesameFanView = null;
    particleView.setOnClickListener(null);
    particleView = null;
  }
}
