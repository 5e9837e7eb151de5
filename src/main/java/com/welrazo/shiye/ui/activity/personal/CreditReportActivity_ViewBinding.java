/*
 * Binds the views of a CreditReportActivity to its fields and sends clicks on two text views to
 * the activity's onViewClicked handler, following the ButterKnife Unbinder contract. The
 * constructor looks up each view by id in the given source view, casts it, assigns it, and keeps
 * the two clickable views so unbind can later remove their listeners. unbind may run only once: it
 * clears the activity's fields and listeners, and a second call throws.
 */
package com.welrazo.shiye.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class CreditReportActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private CreditReportActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View viewRealNameAuthorAdd;
    private View viewSubmitForReview;

    @UiThread
    public CreditReportActivity_ViewBinding(final CreditReportActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // findRequiredView throws if the id is absent from source, so the layout must contain
        // every id looked up here.
        view = Utils.findRequiredView(source, R.id.tv_real_name_author_add, "field 'tvRealNameAuthorAdd' and method 'onViewClicked'");
        target.tvRealNameAuthorAdd = Utils.castView(view, R.id.tv_real_name_author_add, "field 'tvRealNameAuthorAdd'", TextView.class);
        viewRealNameAuthorAdd = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both clickable views call the same handler, which has to tell them apart by the
                // clicked view's id.
                target.onViewClicked(p0);
            }
        });
        target.glRealNameAuthorAdd = Utils.findRequiredViewAsType(source, R.id.gl_real_name_author_add, "field 'glRealNameAuthorAdd'", GridLayout.class);
        target.tvNotesContent = Utils.findRequiredViewAsType(source, R.id.tv_notes_content, "field 'tvNotesContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit_for_review, "field 'tvSubmitForReview' and method 'onViewClicked'");
        target.tvSubmitForReview = Utils.castView(view, R.id.tv_submit_for_review, "field 'tvSubmitForReview'", TextView.class);
        viewSubmitForReview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFailContent = Utils.findRequiredViewAsType(source, R.id.tv_fail_content, "field 'tvFailContent'", TextView.class);
        target.rlReason = Utils.findRequiredViewAsType(source, R.id.rl_reason, "field 'rlReason'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditReportActivity target = this.target;
        // A second unbind lands here because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvRealNameAuthorAdd = null;
        target.glRealNameAuthorAdd = null;
        target.tvNotesContent = null;
        target.tvSubmitForReview = null;
        target.tvFailContent = null;
        target.rlReason = null;

        // Removing the listeners drops the anonymous classes that hold the final target, so these
        // views no longer reference the activity.
        viewRealNameAuthorAdd.setOnClickListener(null);
        viewRealNameAuthorAdd = null;
        viewSubmitForReview.setOnClickListener(null);
        viewSubmitForReview = null;
    }
}
