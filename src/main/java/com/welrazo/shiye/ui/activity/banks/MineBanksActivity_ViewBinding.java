/*
 * Connects MineBanksActivity's annotated fields to the views found under the given root, and
 * routes clicks on the two row containers to the activity's onClick. The constructor looks each
 * view up by id and keeps the two clickable views in private fields of its own. unbind then
 * detaches their listeners and nulls every reference; it may be called only once.
 */
package com.welrazo.shiye.ui.activity.banks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class MineBanksActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private MineBanksActivity target;

    @UiThread
    public MineBanksActivity_ViewBinding(MineBanksActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // the view has another type, so the layout and the field types must agree.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSesameFan = Utils.findRequiredViewAsType(source, R.id.tv_sesame_fan, "field 'tvSesameFan'", AppCompatTextView.class);
        View view;
        // Looked up once as a plain View and then cast for the field, so the field and the click
        // listener refer to the same instance.
        view = Utils.findRequiredView(source, R.id.rl_sesame_fan, "field 'rlSesameFan' and method 'onClick'");
        target.rlSesameFan = Utils.castView(view, R.id.rl_sesame_fan, "field 'rlSesameFan'", RelativeLayout.class);
        viewRlSesameFan = view;
        // The debouncing listener ignores clicks that arrive before the previous click has
        // finished being handled on the main thread, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvParticle = Utils.findRequiredViewAsType(source, R.id.tv_particle, "field 'tvParticle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.rl_particle, "field 'rlParticle' and method 'onClick'");
        target.rlParticle = Utils.castView(view, R.id.rl_particle, "field 'rlParticle'", RelativeLayout.class);
        viewRlParticle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineBanksActivity target = this.target;
        // A second unbind call fails here instead of clearing views twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvSesameFan = null;
        target.rlSesameFan = null;
        target.tvParticle = null;
        target.rlParticle = null;

        // Clearing the listeners drops the anonymous listeners' references to the activity held by
        // the views.
        viewRlSesameFan.setOnClickListener(null);
        viewRlSesameFan = null;
        viewRlParticle.setOnClickListener(null);
        viewRlParticle = null;
    }

    /**
     * Kept apart from the target's fields so they stay reachable in unbind after those fields have
     * been set to null.
     */
    private View viewRlSesameFan;
    private View viewRlParticle;
}
