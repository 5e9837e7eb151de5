/*
 * Fills ClientBorrowFragment's back icon, title, type-tab row and pager fields with views found by
 * id under the given root, failing if any is missing or of the wrong type. unbind nulls all four
 * fields, which lets the fragment's callbacks detect a destroyed view.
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

public class ClientBorrowFragment_ViewBinding implements Unbinder {
    private ClientBorrowFragment target;

    @UiThread
    public ClientBorrowFragment_ViewBinding(ClientBorrowFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClientBorrowFragment target = this.target;
        // Throws if bindings were already cleared, so unbind works only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target reference makes the next unbind throw.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.llType = null;
        target.content = null;
    }
}
