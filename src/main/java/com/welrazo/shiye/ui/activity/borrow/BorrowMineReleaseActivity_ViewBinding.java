/*
 * Looks up the activity's views by resource id under a root view, stores each one in a field of
 * the activity, and routes clicks from ten of them to the activity's single onClick method. The
 * constructor does all lookups and listener wiring at once, so the root must already contain every
 * listed id. A missing id or a view of the wrong class stops binding with an exception. unbind
 * reverses the work: it clears the activity's fields and detaches each listener, and it may be
 * called only once per binding.
 */
package com.welrazo.shiye.ui.activity.borrow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.views.MarqueeView;

/**
 * Holds the bound activity plus its own references to the clickable views, so that unbind can
 * still find those views after it has cleared the activity's fields.
 */
public class BorrowMineReleaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and a later unbind call then sees null and
   * throws.
   */
  private BorrowMineReleaseActivity target;

  /**
   * Each view-prefixed field keeps the raw View that received a click listener. The matching field
   * on the activity is nulled first in unbind, so these copies are what let the listener be
   * removed afterwards.
   */
  private View viewTvConfirm;

  private View viewIvBack;

  private View viewClBorrowType;

  private View viewClBorrowArea;

  private View viewClBorrowDuration;

  private View viewClBorrowPledge;

  private View viewClBorrowRefuse;

  private View viewClBorrowSalary;

  private View viewClBorrowBank;

  private View viewClBorrowSocialSecurity;

  /**
   * Must run on the main thread. source is the root to search, usually the activity's content view
   * once its layout is set. Every lookup here is required, so the layout must define all of these
   * ids or construction fails partway, leaving the earlier fields already assigned.
   */
  @UiThread
  public BorrowMineReleaseActivity_ViewBinding(BorrowMineReleaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class. The quoted
    // description only appears in the exception thrown when the id is missing or the class does
    // not match.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReasonContent = Utils.findRequiredViewAsType(source, R.id.tv_reason_content, "field 'tvReasonContent'", AppCompatTextView.class);
    target.clReason = Utils.findRequiredViewAsType(source, R.id.cl_reason, "field 'clReason'", ConstraintLayout.class);
    View view;
    // Clickable views are bound in two steps: the untyped View is fetched first and kept for the
    // listener and the view field, then castView checks and casts it for the typed activity field.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", AppCompatTextView.class);
    viewTvConfirm = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and turns it back
    // on by posting to the main thread. A second tap on any of these ten views before that post
    // runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Uses the constructor parameter target, not the field, so this listener keeps a reference
        // to the activity even after unbind nulls this.target. Detaching the listener is what
        // breaks that link.
        target.onClick(clicked);
      }
    });
    // Same route as the confirm button: the back icon also calls target.onClick, so onClick has to
    // tell the ten senders apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvReasonTitle = Utils.findRequiredViewAsType(source, R.id.tv_reason_title, "field 'tvReasonTitle'", AppCompatTextView.class);
    target.clReasonContent = Utils.findRequiredViewAsType(source, R.id.cl_reason_content, "field 'clReasonContent'", ConstraintLayout.class);
    target.viewReason = Utils.findRequiredView(source, R.id.view_reason, "field 'viewReason'");
    target.tvBorrowType = Utils.findRequiredViewAsType(source, R.id.tv_borrow_type, "field 'tvBorrowType'", TextView.class);
    target.vBorrowType = Utils.findRequiredView(source, R.id.v_borrow_type, "field 'vBorrowType'");
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // The whole ConstraintLayout row is made clickable, not just the tvType label inside it, so a
    // tap anywhere in the row reaches onClick.
    view = Utils.findRequiredView(source, R.id.cl_borrow_type, "field 'clBorrowType' and method 'onClick'");
    target.clBorrowType = Utils.castView(view, R.id.cl_borrow_type, "field 'clBorrowType'", ConstraintLayout.class);
    viewClBorrowType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBorrowMoney = Utils.findRequiredViewAsType(source, R.id.tv_borrow_money, "field 'tvBorrowMoney'", TextView.class);
    target.vBorrowMoney = Utils.findRequiredView(source, R.id.v_borrow_money, "field 'vBorrowMoney'");
    // etMoney is an editable field typed directly by the user, so its row, clBorrowMoney, gets no
    // click listener.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", AppCompatEditText.class);
    target.tvUnitMoney = Utils.findRequiredViewAsType(source, R.id.tv_unit_money, "field 'tvUnitMoney'", AppCompatTextView.class);
    target.clBorrowMoney = Utils.findRequiredViewAsType(source, R.id.cl_borrow_money, "field 'clBorrowMoney'", ConstraintLayout.class);
    target.tvBorrowMobile = Utils.findRequiredViewAsType(source, R.id.tv_borrow_mobile, "field 'tvBorrowMobile'", TextView.class);
    target.vBorrowMobile = Utils.findRequiredView(source, R.id.v_borrow_mobile, "field 'vBorrowMobile'");
    // Despite the tv prefix, tvMobile is cast to AppCompatEditText. Code that reads it must treat
    // it as editable input, and the layout must declare an EditText-compatible view here or
    // castView throws.
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", AppCompatEditText.class);
    target.clBorrowMobile = Utils.findRequiredViewAsType(source, R.id.cl_borrow_mobile, "field 'clBorrowMobile'", ConstraintLayout.class);
    target.tvBorrowArea = Utils.findRequiredViewAsType(source, R.id.tv_borrow_area, "field 'tvBorrowArea'", TextView.class);
    target.vBorrowArea = Utils.findRequiredView(source, R.id.v_borrow_area, "field 'vBorrowArea'");
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // Area, duration, pledge, refuse, salary, bank and social-security rows below follow the same
    // pattern: a label, a v view, a value TextView, and a clickable row container forwarding to
    // onClick.
    view = Utils.findRequiredView(source, R.id.cl_borrow_area, "field 'clBorrowArea' and method 'onClick'");
    target.clBorrowArea = Utils.castView(view, R.id.cl_borrow_area, "field 'clBorrowArea'", ConstraintLayout.class);
    viewClBorrowArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBorrowDuration = Utils.findRequiredViewAsType(source, R.id.tv_borrow_duration, "field 'tvBorrowDuration'", TextView.class);
    target.vBorrowDuration = Utils.findRequiredView(source, R.id.v_borrow_duration, "field 'vBorrowDuration'");
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_borrow_duration, "field 'clBorrowDuration' and method 'onClick'");
    target.clBorrowDuration = Utils.castView(view, R.id.cl_borrow_duration, "field 'clBorrowDuration'", ConstraintLayout.class);
    viewClBorrowDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBorrowPledge = Utils.findRequiredViewAsType(source, R.id.tv_borrow_pledge, "field 'tvBorrowPledge'", TextView.class);
    target.vBorrowPledge = Utils.findRequiredView(source, R.id.v_borrow_pledge, "field 'vBorrowPledge'");
    target.tvPledge = Utils.findRequiredViewAsType(source, R.id.tv_pledge, "field 'tvPledge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_borrow_pledge, "field 'clBorrowPledge' and method 'onClick'");
    target.clBorrowPledge = Utils.castView(view, R.id.cl_borrow_pledge, "field 'clBorrowPledge'", ConstraintLayout.class);
    viewClBorrowPledge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBorrowRefuse = Utils.findRequiredViewAsType(source, R.id.tv_borrow_refuse, "field 'tvBorrowRefuse'", TextView.class);
    target.vBorrowRefuse = Utils.findRequiredView(source, R.id.v_borrow_refuse, "field 'vBorrowRefuse'");
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_borrow_refuse, "field 'clBorrowRefuse' and method 'onClick'");
    target.clBorrowRefuse = Utils.castView(view, R.id.cl_borrow_refuse, "field 'clBorrowRefuse'", ConstraintLayout.class);
    viewClBorrowRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBorrowSource = Utils.findRequiredViewAsType(source, R.id.tv_borrow_source, "field 'tvBorrowSource'", TextView.class);
    target.vBorrowSource = Utils.findRequiredView(source, R.id.v_borrow_source, "field 'vBorrowSource'");
    // Like tvMobile, tvSource is bound as an AppCompatEditText, and its row, clBorrowSource, is
    // not made clickable.
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", AppCompatEditText.class);
    target.clBorrowSource = Utils.findRequiredViewAsType(source, R.id.cl_borrow_source, "field 'clBorrowSource'", ConstraintLayout.class);
    target.tvBorrowSalary = Utils.findRequiredViewAsType(source, R.id.tv_borrow_salary, "field 'tvBorrowSalary'", TextView.class);
    target.vBorrowSalary = Utils.findRequiredView(source, R.id.v_borrow_salary, "field 'vBorrowSalary'");
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_borrow_salary, "field 'clBorrowSalary' and method 'onClick'");
    target.clBorrowSalary = Utils.castView(view, R.id.cl_borrow_salary, "field 'clBorrowSalary'", ConstraintLayout.class);
    viewClBorrowSalary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBorrowBank = Utils.findRequiredViewAsType(source, R.id.tv_borrow_bank, "field 'tvBorrowBank'", TextView.class);
    target.vBorrowBank = Utils.findRequiredView(source, R.id.v_borrow_bank, "field 'vBorrowBank'");
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_borrow_bank, "field 'clBorrowBank' and method 'onClick'");
    target.clBorrowBank = Utils.castView(view, R.id.cl_borrow_bank, "field 'clBorrowBank'", ConstraintLayout.class);
    viewClBorrowBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBorrowSocialSecurity = Utils.findRequiredViewAsType(source, R.id.tv_borrow_social_security, "field 'tvBorrowSocialSecurity'", TextView.class);
    target.vBorrowSocialSecurity = Utils.findRequiredView(source, R.id.v_borrow_social_security, "field 'vBorrowSocialSecurity'");
    target.tvSocialSecurity = Utils.findRequiredViewAsType(source, R.id.tv_social_security, "field 'tvSocialSecurity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_borrow_social_security, "field 'clBorrowSocialSecurity' and method 'onClick'");
    target.clBorrowSocialSecurity = Utils.castView(view, R.id.cl_borrow_social_security, "field 'clBorrowSocialSecurity'", ConstraintLayout.class);
    viewClBorrowSocialSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBorrowDesc = Utils.findRequiredViewAsType(source, R.id.tv_borrow_desc, "field 'tvBorrowDesc'", TextView.class);
    target.vBorrowDesc = Utils.findRequiredView(source, R.id.v_borrow_desc, "field 'vBorrowDesc'");
    // rbOpen and rbClose are bound on their own as well as through rgStatus, so the activity can
    // check or read either button directly.
    target.rbOpen = Utils.findRequiredViewAsType(source, R.id.rb_open, "field 'rbOpen'", RadioButton.class);
    target.rbClose = Utils.findRequiredViewAsType(source, R.id.rb_close, "field 'rbClose'", RadioButton.class);
    target.rgStatus = Utils.findRequiredViewAsType(source, R.id.rg_status, "field 'rgStatus'", RadioGroup.class);
    target.clBorrowDesc = Utils.findRequiredViewAsType(source, R.id.cl_borrow_desc, "field 'clBorrowDesc'", ConstraintLayout.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", AppCompatEditText.class);
    target.clConfirm = Utils.findRequiredViewAsType(source, R.id.cl_confirm, "field 'clConfirm'", ConstraintLayout.class);
    // tvTip must be the project's MarqueeView class in the layout. A plain TextView at this id
    // would fail the type check.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", MarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorrowMineReleaseActivity target = this.target;
    // A second unbind, or one after a failed clear, throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so even if a later step throws, another unbind
    // call fails fast instead of running the clearing again.
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the view hierarchy; code
    // that runs after unbind and touches these fields will get a NullPointerException.
    target.tvTitle = null;
    target.tvReasonContent = null;
    target.clReason = null;
    target.tvConfirm = null;
    target.ivBack = null;
    target.tvSave = null;
    target.tvReasonTitle = null;
    target.clReasonContent = null;
    target.viewReason = null;
    target.tvBorrowType = null;
    target.vBorrowType = null;
    target.tvType = null;
    target.clBorrowType = null;
    target.tvBorrowMoney = null;
    target.vBorrowMoney = null;
    target.etMoney = null;
    target.tvUnitMoney = null;
    target.clBorrowMoney = null;
    target.tvBorrowMobile = null;
    target.vBorrowMobile = null;
    target.tvMobile = null;
    target.clBorrowMobile = null;
    target.tvBorrowArea = null;
    target.vBorrowArea = null;
    target.tvArea = null;
    target.clBorrowArea = null;
    target.tvBorrowDuration = null;
    target.vBorrowDuration = null;
    target.tvDuration = null;
    target.clBorrowDuration = null;
    target.tvBorrowPledge = null;
    target.vBorrowPledge = null;
    target.tvPledge = null;
    target.clBorrowPledge = null;
    target.tvBorrowRefuse = null;
    target.vBorrowRefuse = null;
    target.tvRefuse = null;
    target.clBorrowRefuse = null;
    target.tvBorrowSource = null;
    target.vBorrowSource = null;
    target.tvSource = null;
    target.clBorrowSource = null;
    target.tvBorrowSalary = null;
    target.vBorrowSalary = null;
    target.tvSalary = null;
    target.clBorrowSalary = null;
    target.tvBorrowBank = null;
    target.vBorrowBank = null;
    target.tvBank = null;
    target.clBorrowBank = null;
    target.tvBorrowSocialSecurity = null;
    target.vBorrowSocialSecurity = null;
    target.tvSocialSecurity = null;
    target.clBorrowSocialSecurity = null;
    target.tvBorrowDesc = null;
    target.vBorrowDesc = null;
    target.rbOpen = null;
    target.rbClose = null;
    target.rgStatus = null;
    target.clBorrowDesc = null;
    target.etReason = null;
    target.clConfirm = null;
    target.tvTip = null;

    // Each listener is removed before its reference is dropped. The view fields were all set in
    // the constructor, so none is null here on the first call.
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewClBorrowType.setOnClickListener(null);
    viewClBorrowType = null;
    viewClBorrowArea.setOnClickListener(null);
    viewClBorrowArea = null;
    viewClBorrowDuration.setOnClickListener(null);
    viewClBorrowDuration = null;
    viewClBorrowPledge.setOnClickListener(null);
    viewClBorrowPledge = null;
    viewClBorrowRefuse.setOnClickListener(null);
    viewClBorrowRefuse = null;
    viewClBorrowSalary.setOnClickListener(null);
    viewClBorrowSalary = null;
    viewClBorrowBank.setOnClickListener(null);
    viewClBorrowBank = null;
    viewClBorrowSocialSecurity.setOnClickListener(null);
    // After this line the binding holds no activity or view references, and only a new binding can
    // attach the views again.
    viewClBorrowSocialSecurity = null;
  }
}
