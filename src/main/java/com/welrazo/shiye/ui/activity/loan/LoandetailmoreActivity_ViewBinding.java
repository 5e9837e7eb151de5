/*
 * Binds the four views of the loan summaries layout to the fields of LoandetailmoreActivity and
 * clears them again in unbind. No listeners are attached, so unbind only has to null those fields.
 */
package com.welrazo.shiye.ui.activity.loan;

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

public class LoandetailmoreActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind call sees this and throws.
     */
    private LoandetailmoreActivity target;

    /**
     * Each lookup is required, so a missing id or a view of another class throws
     * IllegalStateException while binding.
     */
    @UiThread
    public LoandetailmoreActivity_ViewBinding(LoandetailmoreActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        // Only a field assignment; no click listener is attached to this view here.
        target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoandetailmoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding stops referencing the activity, while the local copy still
        // reaches its fields.
        this.target = null;

        // After this the activity's view fields are null and must not be used.
        target.ivBack = null;
        target.tvTitle = null;
        target.list = null;
        target.sure = null;
    }
}
