/*
 * ButterKnife binding for FeedBackActivity: it looks up each required view in the source layout,
 * casts it, and assigns it to the activity's fields. Clicks on the back, expand, return-visit and
 * submit views are routed to onClickl through DebouncingOnClickListener, which drops rapid repeat
 * clicks. unbind later clears those fields and detaches the four click listeners, and it may run
 * only once.
 */
package com.welrazo.shiye.ui.activity.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private FeedBackActivity target;

    /**
     * These four views are kept only so unbind can remove their click listeners.
     */
    private View backView;
    private View explandView;
    private View isVisitView;
    private View submitView;

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        // The description text appears in the error thrown when the view is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'onClickl'");
        target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickl(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_expland_activity_feedback, "field 'explandIv' and method 'onClickl'");
        target.explandIv = Utils.castView(view, R.id.iv_expland_activity_feedback, "field 'explandIv'", ImageView.class);
        explandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickl(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_common_activity_feedback, "field 'recyclerView'", RecyclerView.class);
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.et_content_opinion_activity_feedback, "field 'contentEt'", EditText.class);
        target.contactEt = Utils.findRequiredViewAsType(source, R.id.et_contact_activity_feedback, "field 'contactEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_isvisit, "field 'isVisitIv' and method 'onClickl'");
        target.isVisitIv = Utils.castView(view, R.id.iv_isvisit, "field 'isVisitIv'", ImageView.class);
        isVisitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickl(p0);
            }
        });
        target.glRealNameAuthorAdd = Utils.findRequiredViewAsType(source, R.id.gl_real_name_author_add, "field 'glRealNameAuthorAdd'", GridLayout.class);
        // The submit view has no field on the activity; it is bound only for its click handler.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickl'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickl(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        // A second unbind call throws instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops it from reaching views of a layout that is gone.
        target.backIv = null;
        target.titleTv = null;
        target.explandIv = null;
        target.recyclerView = null;
        target.contentEt = null;
        target.contactEt = null;
        target.isVisitIv = null;
        target.glRealNameAuthorAdd = null;

        // Listeners are removed so the views no longer hold the anonymous classes that point back
        // to the activity.
        backView.setOnClickListener(null);
        backView = null;
        explandView.setOnClickListener(null);
        explandView = null;
        isVisitView.setOnClickListener(null);
        isVisitView = null;
        submitView.setOnClickListener(null);
        submitView = null;

    }
}
