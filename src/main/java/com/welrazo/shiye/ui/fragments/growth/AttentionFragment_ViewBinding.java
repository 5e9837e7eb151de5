/*
 * Butter Knife view binding for AttentionFragment. It assigns the SwipeRefreshLayout and
 * RecyclerView found in the source view to the fragment's fields, and sets them back to null when
 * unbind is called.
 */
package com.welrazo.shiye.ui.fragments.growth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  @UiThread
  public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
    this.target = target;

    // Fails with an exception if the id is not in the inflated layout or the view is not a
    // SwipeRefreshLayout.
    target.srlAttention = Utils.findRequiredViewAsType(source, R.id.srl_attention, "field 'srlAttention'", SwipeRefreshLayout.class);
    target.mRv_attention_growth = Utils.findRequiredViewAsType(source, R.id.rv_attention_growth, "field 'mRv_attention_growth'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionFragment target = this.target;
    // Calling unbind twice throws. Because target is cleared first, the second call always reaches
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlAttention = null;
    target.mRv_attention_growth = null;
  }
}
