/*
 * Butter Knife view binding for CollectionFragment. It finds the SwipeRefreshLayout and
 * RecyclerView in the source view, writes them into the fragment, and clears both fields on
 * unbind.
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

public class CollectionFragment_ViewBinding implements Unbinder {
  private CollectionFragment target;

  @UiThread
  public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
    this.target = target;

    // Throws when the id is missing from the source view or the view has the wrong type. The
    // quoted field name identifies the field in that error.
    target.srlCollectionGrowth = Utils.findRequiredViewAsType(source, R.id.srl_collection_growth, "field 'srlCollectionGrowth'", SwipeRefreshLayout.class);
    target.mRv_collection_growth = Utils.findRequiredViewAsType(source, R.id.rv_collection_growth, "field 'mRv_collection_growth'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws IllegalStateException. Setting target to null first ensures that
    // after the first call.
    this.target = null;

    target.srlCollectionGrowth = null;
    target.mRv_collection_growth = null;
  }
}
