/*
 * Connects a ServiceInfoActivity to the views of its inflated layout using Butter Knife. The
 * constructor looks up each required view under source by resource id, checks its class, and
 * stores it in a field of the target. Seven of these views also get a click listener that forwards
 * to the target's single onViewClicked method. The private view fields keep those seven views so
 * that unbind can remove their listeners after the target's fields are cleared. The constructor
 * must run before the target reads any bound field, and unbind can succeed only once per binding.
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

public class ServiceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind, so a null value marks this binding
   * as already released.
   */
  private ServiceInfoActivity target;

  /**
   * Each of these seven fields keeps the exact View that received a click listener, apart from the
   * target's field. Unbind nulls the target's fields before it detaches listeners, so it needs
   * these references.
   */
  private View viewIvBack;

  private View viewRlIcon;

  private View viewRlGender;

  private View viewRlBirthday;

  private View viewTvSave;

  private View viewTvPhoneChange;

  private View viewClName;

  /**
   * Must run on the main thread because it sets click listeners on views. Every lookup is
   * required: if an id is absent under source, or the found view is not of the requested class,
   * Butter Knife throws an exception whose message includes the description string.
   */
  @UiThread
  public ServiceInfoActivity_ViewBinding(final ServiceInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView fetches it, castView types it for the
    // target field, and the same reference is stored for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    viewIvBack = view;
    // A debouncing listener drops repeat clicks that arrive before it re-enables clicks on the
    // main thread. A fast double tap therefore does not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven clickable views call this same method with the clicked view, so the target has
        // to tell them apart, for example by view id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_icon, "field 'rlIcon' and method 'onViewClicked'");
    target.rlIcon = Utils.castView(view, R.id.rl_icon, "field 'rlIcon'", RelativeLayout.class);
    viewRlIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a handler use findRequiredViewAsType, which does the lookup and the class
    // check in one call and keeps no separate reference here.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", AppCompatEditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_change, "field 'tvPhoneChange' and method 'onViewClicked'");
    target.tvPhoneChange = Utils.castView(view, R.id.tv_phone_change, "field 'tvPhoneChange'", TextView.class);
    viewTvPhoneChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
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
    view = Utils.findRequiredView(source, R.id.rl_gender, "field 'rlGender' and method 'onViewClicked'");
    // rlGender, rlBirthday and clName are requested as ConstraintLayout, while other rows such as
    // rlPhone are RelativeLayout. If the layout changes a row's class, the class here must change
    // too, or binding fails when the screen opens.
    target.rlGender = Utils.castView(view, R.id.rl_gender, "field 'rlGender'", ConstraintLayout.class);
    viewRlGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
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
    viewRlBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTypeTip = Utils.findRequiredViewAsType(source, R.id.tv_type_tip, "field 'tvTypeTip'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    // The save tap is not wired to a separate method; it also reaches onViewClicked and is told
    // apart there from the other six views.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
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
    // Field and id names differ here: tUrl is bound from tv_turl and tMurl from tv_tmurl. The
    // description string carries the field name, so an error names the field rather than the id.
    target.tUrl = Utils.findRequiredViewAsType(source, R.id.tv_turl, "field 'tUrl'", TextView.class);
    target.tMurl = Utils.findRequiredViewAsType(source, R.id.tv_tmurl, "field 'tMurl'", TextView.class);
    target.etRepresentative = Utils.findRequiredViewAsType(source, R.id.et_representative, "field 'etRepresentative'", AppCompatEditText.class);
    target.etCompanyPhone = Utils.findRequiredViewAsType(source, R.id.et_company_phone, "field 'etCompanyPhone'", AppCompatEditText.class);
    target.etBusinessNumber = Utils.findRequiredViewAsType(source, R.id.et_business_number, "field 'etBusinessNumber'", AppCompatEditText.class);
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", AppCompatEditText.class);
    target.etCompanyIntro = Utils.findRequiredViewAsType(source, R.id.et_company_intro, "field 'etCompanyIntro'", AppCompatEditText.class);
    // tvName is requested as AppCompatTextView while most labels are plain TextView. The view in
    // the layout must be an instance of that class, or the type check throws.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_name, "field 'clName' and method 'onViewClicked'");
    target.clName = Utils.castView(view, R.id.cl_name, "field 'clName'", ConstraintLayout.class);
    viewClName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", AppCompatEditText.class);
    target.tvChangeHead = Utils.findRequiredViewAsType(source, R.id.tv_change_head, "field 'tvChangeHead'", TextView.class);
  }

  /**
   * Subclasses that override this must call it through super, as the CallSuper annotation
   * requires. A second call throws, because the first call has already nulled target.
   */
  @Override
  @CallSuper
  public void unbind() {
    ServiceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop so that any later call fails at the check above.
    this.target = null;

    // Nulls every bound field so the activity no longer holds these views. Code in the activity
    // that reads them after unbind gets null.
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
    target.tUrl = null;
    target.tMurl = null;
    target.etRepresentative = null;
    target.etCompanyPhone = null;
    target.etBusinessNumber = null;
    target.etCompanyAddress = null;
    target.etCompanyIntro = null;
    target.tvName = null;
    target.ivName = null;
    target.clName = null;
    target.etCompanyName = null;
    target.tvChangeHead = null;

    // Listeners are removed through the saved views because the target fields were nulled above.
    // Each view is then dropped from this binding, so none of the seven keeps a listener that
    // refers to the target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlIcon.setOnClickListener(null);
    viewRlIcon = null;
    viewTvPhoneChange.setOnClickListener(null);
    viewTvPhoneChange = null;
    viewRlGender.setOnClickListener(null);
    viewRlGender = null;
    viewRlBirthday.setOnClickListener(null);
    viewRlBirthday = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewClName.setOnClickListener(null);
    viewClName = null;
  }
}
