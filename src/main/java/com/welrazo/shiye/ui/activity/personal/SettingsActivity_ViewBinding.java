/*
 * Connects SettingsActivity's annotated fields to views found in the given root, and sends clicks
 * on eleven of those views to target.onClick. A view that is both a field and a click source is
 * looked up once, cast to the field's type, stored and given a listener. Display-only views get a
 * typed lookup, and click-only views are kept just so their listener can be removed later. unbind
 * clears every field and listener, and calling it a second time throws. The listeners are
 * ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.welrazo.shiye.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SettingsActivity target;

  /**
   * Each stored view exists only so unbind can detach its listener.
   */
  private View feedbackView;

  private View aboutView;

  private View noticeView;

  private View reasonSwitchView;

  private View reasonSettingView;

  private View backView;

  private View clearView;

  private View updateView;

  private View versionView;

  private View reasonEditView;

  private View exitView;

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    // One lookup serves both the field and the click handler, and castView checks the type before
    // the field is assigned.
    view = Utils.findRequiredView(source, R.id.rl_feeback_activity_setting, "field 'feedRl' and method 'onClick'");
    target.feedRl = Utils.castView(view, R.id.rl_feeback_activity_setting, "field 'feedRl'", RelativeLayout.class);
    feedbackView = view;
    // The listener passes on the clicked view, and onClick chooses its action by that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_activity_setting, "field 'aboutRl' and method 'onClick'");
    target.aboutRl = Utils.castView(view, R.id.rl_about_activity_setting, "field 'aboutRl'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.updateTv = Utils.findRequiredViewAsType(source, R.id.tv_update_activity_setting, "field 'updateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_notice_activity_setting, "field 'noticeIv' and method 'onClick'");
    target.noticeIv = Utils.castView(view, R.id.iv_notice_activity_setting, "field 'noticeIv'", ImageView.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Display-only views get a typed lookup and no listener.
    target.reasonSwtichRl = Utils.findRequiredViewAsType(source, R.id.rl_reason_swtich, "field 'reasonSwtichRl'", RelativeLayout.class);
    target.reasonRl = Utils.findRequiredViewAsType(source, R.id.rl_reason, "field 'reasonRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_reason_swtich, "field 'reasonIv' and method 'onClick'");
    target.reasonIv = Utils.castView(view, R.id.iv_reason_swtich, "field 'reasonIv'", ImageView.class);
    reasonSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.refuseExpTv = Utils.findRequiredViewAsType(source, R.id.tv_refuse_explain, "field 'refuseExpTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reason_setting, "field 'reasonSettingTv' and method 'onClick'");
    target.reasonSettingTv = Utils.castView(view, R.id.tv_reason_setting, "field 'reasonSettingTv'", TextView.class);
    reasonSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.reasonService = Utils.findRequiredViewAsType(source, R.id.tv_reason_service, "field 'reasonService'", TextView.class);
    target.cacheTv = Utils.findRequiredViewAsType(source, R.id.tv_cache_activity_setting, "field 'cacheTv'", TextView.class);
    // Click-only ids have no field in the activity; only the view is stored, so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_activity_setting, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_activity_setting, "method 'onClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version_activity_setting, "method 'onClick'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reason_edit, "method 'onClick'");
    reasonEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit_activity_setting, "method 'onClick'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Guards against a double unbind and uses the local copy after the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twelve bound fields so the activity holds no view references afterwards.
    target.titleTv = null;
    target.feedRl = null;
    target.aboutRl = null;
    target.updateTv = null;
    target.noticeIv = null;
    target.reasonSwtichRl = null;
    target.reasonRl = null;
    target.reasonIv = null;
    target.refuseExpTv = null;
    target.reasonSettingTv = null;
    target.reasonService = null;
    target.cacheTv = null;

    // Detaches listeners from the same eleven views that received them in the constructor.
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    reasonSwitchView.setOnClickListener(null);
    reasonSwitchView = null;
    reasonSettingView.setOnClickListener(null);
    reasonSettingView = null;
    backView.setOnClickListener(null);
    backView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    reasonEditView.setOnClickListener(null);
    reasonEditView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
