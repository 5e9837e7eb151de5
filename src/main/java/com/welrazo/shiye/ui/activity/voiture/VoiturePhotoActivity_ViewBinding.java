/*
 * Wires VoiturePhotoActivity's fields to the views in its layout through ButterKnife and routes
 * the clicks from six of those views into the activity's onViewClicked. The constructor looks up
 * each view by id, casts it to the field's type, and stores it in the activity. Every clickable
 * view is also kept in a field here so that unbind can detach its listener. unbind must run at
 * most once: it nulls the activity fields, removes the listeners, and drops the kept views.
 */
package com.welrazo.shiye.ui.activity.voiture;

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

public class VoiturePhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private VoiturePhotoActivity target;

  /**
   * These six fields keep the views that got click listeners so unbind can remove them. Views
   * bound only to activity fields are not kept here.
   */
  private View viewOtherdel;

  private View viewAddSubmitForReview;

  private View viewIdentifyDelete;

  private View viewIdentify;

  private View viewSamplePhoto;

  private View viewOther;

  @UiThread
  public VoiturePhotoActivity_ViewBinding(VoiturePhotoActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws when the id is missing from the layout or the view has
    // another type, so the layout and the field types must stay in step.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A clickable view is looked up once, cast into the activity field, kept for unbind and then
    // given its listener. The description string names both the field and the method so a lookup
    // failure can report them.
    view = Utils.findRequiredView(source, R.id.tv_add_submit_for_review, "field 'tvAddSubmitForReview' and method 'onViewClicked'");
    target.tvAddSubmitForReview = Utils.castView(view, R.id.tv_add_submit_for_review, "field 'tvAddSubmitForReview'", AppCompatTextView.class);
    viewAddSubmitForReview = view;
    // DebouncingOnClickListener drops a click that arrives right after another one has been
    // handled, so a quick double tap on submit does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sample_photo, "field 'tvSamplePhoto' and method 'onViewClicked'");
    target.tvSamplePhoto = Utils.castView(view, R.id.tv_sample_photo, "field 'tvSamplePhoto'", AppCompatTextView.class);
    viewSamplePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view and the others bound through findRequiredViewAsType alone get no listener and are
    // not kept for unbind.
    target.tvPurchaseContract = Utils.findRequiredViewAsType(source, R.id.tv_purchase_contract, "field 'tvPurchaseContract'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_identify, "field 'ivIdentify' and method 'onViewClicked'");
    target.ivIdentify = Utils.castView(view, R.id.iv_identify, "field 'ivIdentify'", AppCompatImageView.class);
    viewIdentify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_identify_delete, "field 'ivIdentifyDelete' and method 'onViewClicked'");
    target.ivIdentifyDelete = Utils.castView(view, R.id.iv_identify_delete, "field 'ivIdentifyDelete'", ImageView.class);
    viewIdentifyDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlMian = Utils.findRequiredViewAsType(source, R.id.rl_mian, "field 'rlMian'", RelativeLayout.class);
    target.tvPropertyCertificate = Utils.findRequiredViewAsType(source, R.id.tv_property_certificate, "field 'tvPropertyCertificate'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_other, "field 'ivOther' and method 'onViewClicked'");
    target.ivOther = Utils.castView(view, R.id.iv_other, "field 'ivOther'", AppCompatImageView.class);
    viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_otherdel, "field 'ivOtherdel' and method 'onViewClicked'");
    target.ivOtherdel = Utils.castView(view, R.id.iv_otherdel, "field 'ivOtherdel'", ImageView.class);
    viewOtherdel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlOther = Utils.findRequiredViewAsType(source, R.id.rl_other, "field 'rlOther'", RelativeLayout.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", AppCompatTextView.class);
    target.tvPictureRequirements = Utils.findRequiredViewAsType(source, R.id.tv_picture_requirements, "field 'tvPictureRequirements'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiturePhotoActivity target = this.target;
    // A second unbind call fails here, before touching any view, because target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's hold on views it no longer needs.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvAddSubmitForReview = null;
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

    // Each listener captures target, so it is removed before the view reference is dropped;
    // otherwise the views would keep the activity reachable.
    viewAddSubmitForReview.setOnClickListener(null);
    viewAddSubmitForReview = null;
    viewSamplePhoto.setOnClickListener(null);
    viewSamplePhoto = null;
    viewIdentify.setOnClickListener(null);
    viewIdentify = null;
    viewIdentifyDelete.setOnClickListener(null);
    viewIdentifyDelete = null;
    viewOther.setOnClickListener(null);
    viewOther = null;
    viewOtherdel.setOnClickListener(null);
    viewOtherdel = null;
  }
}
