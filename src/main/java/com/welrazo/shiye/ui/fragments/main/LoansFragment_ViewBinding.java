/*
 * Binds LoansFragment's four view fields in the constructor and clears them in unbind. unbind may
 * run only once: it nulls its target first, so a second call throws IllegalStateException.
 */
package com.welrazo.shiye.ui.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

/**
 * Fills the four annotated fields of LoansFragment from the inflated layout. Every id is required,
 * so a missing view or a wrong type throws during bind.
 */
public class LoansFragment_ViewBinding implements Unbinder {
    private LoansFragment target;

    @UiThread
    public LoansFragment_ViewBinding(LoansFragment target, View source) {
        this.target = target;

        // The description string names the field in the error thrown when the view is missing or
        // of another type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.content, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoansFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, which makes a second call fail on
        // the check above.
        this.target = null;

        // After this the fragment holds no views, so these fields must not be used until the
        // fragment is bound again.
        target.ivBack = null;
        target.tvTitle = null;
        target.llType = null;
        target.viewPager = null;
    }
}
