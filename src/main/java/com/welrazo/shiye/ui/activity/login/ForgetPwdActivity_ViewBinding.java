/*
 * Connects ForgetPwdActivity's seven view fields to the layout's views and sends clicks on
 * tv_timecode and tv_commit to its onViewClicked, which tells them apart by id. unbind clears
 * those fields and the two listeners, and throws if it is called a second time.
 */
package com.welrazo.shiye.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    private ForgetPwdActivity target;
    /**
     * Kept so unbind can remove the click listeners after the activity's own fields are nulled.
     */
    private View tvTimecodeView;
    private View tvCommitView;

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_timecode, "field 'tvTimecode' and method 'onViewClicked'");
        target.tvTimecode = Utils.castView(view, R.id.tv_timecode, "field 'tvTimecode'", AppCompatTextView.class);
        tvTimecodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the captured parameter, so the listener keeps calling the activity until
                // unbind detaches it.
                target.onViewClicked(v);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etSurepassword = Utils.findRequiredViewAsType(source, R.id.et_surepassword, "field 'etSurepassword'", AppCompatEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPwdActivity target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvTimecode = null;
        target.etPassword = null;
        target.tvCommit = null;
        target.etSurepassword = null;

        // Removing the listeners ends the views' hold on the activity through the captured
        // parameter.
        tvTimecodeView.setOnClickListener(null);
        tvTimecodeView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
