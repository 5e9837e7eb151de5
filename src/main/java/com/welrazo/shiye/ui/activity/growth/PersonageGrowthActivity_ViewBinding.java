/*
 * Connects the nine view fields of PersonageGrowthActivity to views inside a source view by
 * resource id, and clears them again in unbind.
 */
package com.welrazo.shiye.ui.activity.growth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class PersonageGrowthActivity_ViewBinding implements Unbinder {
    private PersonageGrowthActivity target;

    /**
     * Each lookup throws if its id is missing from source or the view is not of the given class.
     * The quoted field name in the error message identifies which lookup failed.
     */
    @UiThread
    public PersonageGrowthActivity_ViewBinding(PersonageGrowthActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivHeadicon = Utils.findRequiredViewAsType(source, R.id.iv_headicon, "field 'ivHeadicon'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvAttentiontext = Utils.findRequiredViewAsType(source, R.id.tv_attentiontext, "field 'tvAttentiontext'", AppCompatTextView.class);
        target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", AppCompatTextView.class);
        target.btnAttention = Utils.findRequiredViewAsType(source, R.id.btn_attention, "field 'btnAttention'", AppCompatCheckBox.class);
        target.clHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'clHeader'", ConstraintLayout.class);
        target.recycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recycleList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local and the field is cleared before the views are nulled. A
        // repeated call therefore hits the IllegalStateException rather than touching the activity
        // again.
        PersonageGrowthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no references to the bound views.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivHeadicon = null;
        target.tvName = null;
        target.tvAttentiontext = null;
        target.tvAttention = null;
        target.btnAttention = null;
        target.clHeader = null;
        target.recycleList = null;
    }
}
