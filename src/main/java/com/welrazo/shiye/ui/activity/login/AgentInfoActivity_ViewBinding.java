/*
 * Connects AgentInfoActivity's view fields to the views in a layout and sends clicks on seven of
 * them to the activity's single onViewClicked method. The constructor looks up each id in the
 * source view, casts the view to the field's type and stores it on the target. It also keeps the
 * clickable views in this object's own fields. unbind undoes this by clearing the target's fields
 * and detaching the click listeners. It may run only once: a second call finds target null and
 * throws.
 */
package com.welrazo.shiye.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class AgentInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null, and that null also marks the
     * bindings as already cleared.
     */
    private AgentInfoActivity target;

    /**
     * The seven clickable views are kept here, apart from the activity's fields, so unbind can
     * still reach them to remove their listeners after those fields are nulled.
     */
    private View ivBackView;
    private View rlIconView;
    private View tvPhoneChangeView;
    private View rlGenderView;
    private View rlBirthdayView;
    private View clNameView;
    private View tvSaveView;

    /**
     * Must run on the main thread. findRequiredView and findRequiredViewAsType throw if source has
     * no view with the id, and the quoted text names the field in the message. castView throws if
     * the view is not of the given class, so the layout must contain every id below with a
     * matching type.
     */
    @UiThread
    public AgentInfoActivity_ViewBinding(AgentInfoActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found once, cast into the activity field,
        // saved in a listener field and then given a click listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        ivBackView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive right after one it has just
        // handled, so a fast double tap reaches the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the captured constructor parameter, not this.target, so nulling that field
                // in unbind does not stop the call; only removing the listener does. Passing the
                // clicked view on lets one handler serve all seven views.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_icon, "field 'rlIcon' and method 'onViewClicked'");
        target.rlIcon = Utils.castView(view, R.id.rl_icon, "field 'rlIcon'", RelativeLayout.class);
        rlIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that take no clicks are found and cast in one step, since no raw reference to them
        // is needed for cleanup later.
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", AppCompatEditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_phone_change, "field 'tvPhoneChange' and method 'onViewClicked'");
        target.tvPhoneChange = Utils.castView(view, R.id.tv_phone_change, "field 'tvPhoneChange'", TextView.class);
        tvPhoneChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", AppCompatImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.rlNickname = Utils.findRequiredViewAsType(source, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
        target.tvPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_phone_tip, "field 'tvPhoneTip'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.tvGenderTip = Utils.findRequiredViewAsType(source, R.id.tv_gender_tip, "field 'tvGenderTip'", TextView.class);
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
        // Named like a RelativeLayout but bound as a ConstraintLayout, so the element with id
        // rl_gender must be a ConstraintLayout for castView to succeed. The same holds for
        // rl_birthday and cl_name below.
        view = Utils.findRequiredView(source, R.id.rl_gender, "field 'rlGender' and method 'onViewClicked'");
        target.rlGender = Utils.castView(view, R.id.rl_gender, "field 'rlGender'", ConstraintLayout.class);
        rlGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", AppCompatEditText.class);
        target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
        target.tvBirthdayTip = Utils.findRequiredViewAsType(source, R.id.tv_birthday_tip, "field 'tvBirthdayTip'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.ivBirthday = Utils.findRequiredViewAsType(source, R.id.iv_birthday, "field 'ivBirthday'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
        target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", ConstraintLayout.class);
        rlBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTypeTip = Utils.findRequiredViewAsType(source, R.id.tv_type_tip, "field 'tvTypeTip'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNameEmergency = Utils.findRequiredViewAsType(source, R.id.tv_name_emergency, "field 'tvNameEmergency'", TextView.class);
        target.etNameEmergency = Utils.findRequiredViewAsType(source, R.id.et_name_emergency, "field 'etNameEmergency'", AppCompatEditText.class);
        target.rlNameEmergency = Utils.findRequiredViewAsType(source, R.id.rl_name_emergency, "field 'rlNameEmergency'", RelativeLayout.class);
        target.tvPhoneEmergency = Utils.findRequiredViewAsType(source, R.id.tv_phone_emergency, "field 'tvPhoneEmergency'", TextView.class);
        target.etPhoneEmergency = Utils.findRequiredViewAsType(source, R.id.et_phone_emergency, "field 'etPhoneEmergency'", AppCompatEditText.class);
        target.rlPhoneEmergency = Utils.findRequiredViewAsType(source, R.id.rl_phone_emergency, "field 'rlPhoneEmergency'", RelativeLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", AppCompatEditText.class);
        target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
        // tUrl and tMurl take their views from the ids tv_turl and tv_tmurl, whose names differ
        // from the field names.
        target.tUrl=Utils.findRequiredViewAsType(source,R.id.tv_turl,"field 'tUrl'", TextView.class);
        target.tMurl=Utils.findRequiredViewAsType(source,R.id.tv_tmurl,"field 'tMurl'", TextView.class);
        // Bound as AppCompatTextView, so the view at tv_name must be that class or a subclass of
        // it.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cl_name, "field 'clName' and method 'onViewClicked'");
        target.clName = Utils.castView(view, R.id.cl_name, "field 'clName'", ConstraintLayout.class);
        clNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Required like the others: a layout without tv_change_head makes the binding throw here,
        // after every earlier field has already been set.
        target.tvChangeHead=Utils.findRequiredViewAsType(source, R.id.tv_change_head,"field 'tvChangeHead'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local first, so the activity's fields can still be cleared after
        // this.target is set to null.
        AgentInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view, so the activity no longer keeps the
        // view tree reachable.
        target.ivBack = null;
        target.rlIcon = null;
        target.etNickname = null;
        target.tvPhone = null;
        target.tvPhoneChange = null;
        target.rlPhone = null;
        target.tvTitle = null;
        target.ivIcon = null;
        target.tvNickname = null;
        target.rlNickname = null;
        target.tvPhoneTip = null;
        target.tvGender = null;
        target.tvGenderTip = null;
        target.ivGender = null;
        target.rlGender = null;
        target.tvEmail = null;
        target.etEmail = null;
        target.rlEmail = null;
        target.tvBirthdayTip = null;
        target.tvBirthday = null;
        target.ivBirthday = null;
        target.rlBirthday = null;
        target.tvTypeTip = null;
        target.tvType = null;
        target.rlType = null;
        target.tvSave = null;
        target.tvNameEmergency = null;
        target.etNameEmergency = null;
        target.rlNameEmergency = null;
        target.tvPhoneEmergency = null;
        target.etPhoneEmergency = null;
        target.rlPhoneEmergency = null;
        target.tvDesc = null;
        target.etDesc = null;
        target.llDesc = null;
        target.tUrl=null;
        target.tMurl=null;
        target.tvName = null;
        target.ivName = null;
        target.clName = null;
        target.tvChangeHead=null;

        // Each listener holds the activity through the captured parameter. Clearing the listener
        // breaks that link from the view back to the activity, and the saved view reference is
        // dropped afterwards.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlIconView.setOnClickListener(null);
        rlIconView = null;
        tvPhoneChangeView.setOnClickListener(null);
        tvPhoneChangeView = null;
        rlGenderView.setOnClickListener(null);
        rlGenderView = null;
        rlBirthdayView.setOnClickListener(null);
        rlBirthdayView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        clNameView.setOnClickListener(null);
        clNameView = null;
    }
}
