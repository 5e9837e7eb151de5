/*
 * Connects the view fields of GrowthDiaryDetailActivity to views inside a source view and later
 * clears them. The constructor fills each field by resource id, and unbind nulls the same fields
 * once.
 */
package com.welrazo.shiye.ui.activity.growth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class GrowthDiaryDetailActivity_ViewBinding implements Unbinder {
    private GrowthDiaryDetailActivity target;

    /**
     * findRequiredViewAsType throws an exception naming the field if the id is absent or the view
     * has another type. A layout lacking any of these seven ids therefore cannot be bound.
     */
    @UiThread
    public GrowthDiaryDetailActivity_ViewBinding(GrowthDiaryDetailActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.RlList = Utils.findRequiredViewAsType(source, R.id.Rl_list, "field 'RlList'", RecyclerView.class);
        target.cbSave = Utils.findRequiredViewAsType(source, R.id.cb_save, "field 'cbSave'", AppCompatCheckBox.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", AppCompatTextView.class);
        target.cbZan = Utils.findRequiredViewAsType(source, R.id.cb_zan, "field 'cbZan'", AppCompatCheckBox.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GrowthDiaryDetailActivity target = this.target;
        // A second unbind throws instead of doing nothing, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.ivBack = null;
        target.tvTitle = null;
        target.RlList = null;
        target.cbSave = null;
        target.tvComment = null;
        target.cbZan = null;
        target.srlRefresh = null;
    }
}
