/*
 * Connects HousePhotoActivity's annotated fields to views in its layout and routes their clicks to
 * onViewClicked. The constructor looks up each required view by id, casts it to the field's type
 * and assigns it to the activity. The seven clickable views also get a debouncing listener that
 * forwards the click, and each is kept in a private field. unbind reverses all of this by clearing
 * the activity's fields and those listeners, and it may run only once.
 */
package com.welrazo.shiye.ui.activity.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class HousePhotoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null value to detect that bindings
   * were already cleared.
   */
  private HousePhotoActivity target;

  /**
   * These view fields exist only so that unbind can remove each listener. They are set in the
   * constructor and nulled in unbind.
   */
  private View viewIvBack;

  private View viewTvAddSubmitForReview;

  private View viewTvSamplePhoto;

  private View viewIvIdentify;

  private View viewIvIdentifyDelete;

  private View viewIvOther;

  private View viewIvOtherdel;

  @UiThread
  public HousePhotoActivity_ViewBinding(final HousePhotoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    viewIvBack = view;
    // Ignores a click that comes too soon after another, then passes the clicked view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_submit_for_review, "field 'tvAddSubmitForReview' and method 'onViewClicked'");
    target.tvAddSubmitForReview = Utils.castView(view, R.id.tv_add_submit_for_review, "field 'tvAddSubmitForReview'", AppCompatTextView.class);
    viewTvAddSubmitForReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sample_photo, "field 'tvSamplePhoto' and method 'onViewClicked'");
    target.tvSamplePhoto = Utils.castView(view, R.id.tv_sample_photo, "field 'tvSamplePhoto'", AppCompatTextView.class);
    viewTvSamplePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPurchaseContract = Utils.findRequiredViewAsType(source, R.id.tv_purchase_contract, "field 'tvPurchaseContract'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_identify, "field 'ivIdentify' and method 'onViewClicked'");
    target.ivIdentify = Utils.castView(view, R.id.iv_identify, "field 'ivIdentify'", AppCompatImageView.class);
    viewIvIdentify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_identify_delete, "field 'ivIdentifyDelete' and method 'onViewClicked'");
    target.ivIdentifyDelete = Utils.castView(view, R.id.iv_identify_delete, "field 'ivIdentifyDelete'", ImageView.class);
    viewIvIdentifyDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMian = Utils.findRequiredViewAsType(source, R.id.rl_mian, "field 'rlMian'", RelativeLayout.class);
    target.tvPropertyCertificate = Utils.findRequiredViewAsType(source, R.id.tv_property_certificate, "field 'tvPropertyCertificate'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_other, "field 'ivOther' and method 'onViewClicked'");
    target.ivOther = Utils.castView(view, R.id.iv_other, "field 'ivOther'", AppCompatImageView.class);
    viewIvOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_otherdel, "field 'ivOtherdel' and method 'onViewClicked'");
    target.ivOtherdel = Utils.castView(view, R.id.iv_otherdel, "field 'ivOtherdel'", ImageView.class);
    viewIvOtherdel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOther = Utils.findRequiredViewAsType(source, R.id.rl_other, "field 'rlOther'", RelativeLayout.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", AppCompatTextView.class);
    target.tvPictureRequirements = Utils.findRequiredViewAsType(source, R.id.tv_picture_requirements, "field 'tvPictureRequirements'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HousePhotoActivity target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvAddSubmitForReview = null;
    target.ivMenu = null;
    target.tvSamplePhoto = null;
    target.tvPurchaseContract = null;
    target.ivIdentify = null;
    target.ivIdentifyDelete = null;
    target.rlMian = null;
    target.tvPropertyCertificate = null;
    target.ivOther = null;
    target.ivOtherdel = null;
    target.rlOther = null;
    target.tvNotes = null;
    target.tvPictureRequirements = null;

    // Removing the listeners stops later clicks from reaching the released activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAddSubmitForReview.setOnClickListener(null);
    viewTvAddSubmitForReview = null;
    viewTvSamplePhoto.setOnClickListener(null);
    viewTvSamplePhoto = null;
    viewIvIdentify.setOnClickListener(null);
    viewIvIdentify = null;
    viewIvIdentifyDelete.setOnClickListener(null);
    viewIvIdentifyDelete = null;
    viewIvOther.setOnClickListener(null);
    viewIvOther = null;
    viewIvOtherdel.setOnClickListener(null);
    viewIvOtherdel = null;
  }
}
