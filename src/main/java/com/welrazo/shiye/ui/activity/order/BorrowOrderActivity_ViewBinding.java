package com.welrazo.shiye.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.views.MarqueeView;

/**
 * Connects BorrowOrderActivity's seven bound view fields to views found by id in the source view,
 * with a type check on each. That includes ivBack and ivMenu, which the activity itself never
 * reads. unbind sets every field and the target back to null, and it may run only once.
 */
public class BorrowOrderActivity_ViewBinding implements Unbinder {
    private BorrowOrderActivity target;

    @UiThread
    public BorrowOrderActivity_ViewBinding(BorrowOrderActivity target, View source) {
        this.target = target;

        // A missing view or a type mismatch fails the lookup, and the quoted field name goes into
        // the error message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", AppCompatImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", MarqueeView.class);
        target.tlTable = Utils.findRequiredViewAsType(source, R.id.tl_table, "field 'tlTable'", TabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BorrowOrderActivity target = this.target;
        // Because the target is nulled on the first call, calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.ivMenu = null;
        target.tvTip = null;
        target.tlTable = null;
        target.vpContent = null;
    }
}
