/*
 * Connects BorrowPublishDetailActivity's annotated fields to views found in the given root, and
 * hooks its two clickable views to its onClick. The constructor looks up each required view by id
 * and assigns it to the target. It also keeps the save view and the switch image in modifyView and
 * switchView so unbind can detach their listeners. unbind nulls the target reference first, so a
 * second call throws, and then clears every field and both listeners.
 */
package com.welrazo.shiye.ui.activity.borrowpublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class BorrowPublishDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a repeat call.
   */
  private BorrowPublishDetailActivity target;

  /**
   * Held only so unbind can remove the listener set on the save view.
   */
  private View modifyView;

  private View switchView;

  @UiThread
  public BorrowPublishDetailActivity_ViewBinding(final BorrowPublishDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // has another type, so a layout mismatch shows up at bind time.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iv_icon_activity_my_borrow_publish_detail, "field 'iconIv'", ImageView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.tv_type_activity_my_borrow_publish_detail, "field 'typeTv'", TextView.class);
    // Looked up untyped first so the same view can both be cast into the field and be given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'modifyTv' and method 'onClick'");
    target.modifyTv = Utils.castView(view, R.id.tv_save, "field 'modifyTv'", TextView.class);
    modifyView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so rapid repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.checkIv = Utils.findRequiredViewAsType(source, R.id.iv_check_activity_borrow_detail, "field 'checkIv'", ImageView.class);
    target.failRl = Utils.findRequiredViewAsType(source, R.id.rl_reason_fail, "field 'failRl'", RelativeLayout.class);
    target.failTv = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason_activity_my_borrow_publish, "field 'failTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.tv_amount_activity_my_borrow_publish_detail, "field 'amountTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_activity_my_borrow_publish_detail, "field 'timeTv'", TextView.class);
    target.telTv = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'telTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.tv_area_activity_my_publish_detail, "field 'areaTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'sourceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_swtich_activity_my_borrow_publish_detail, "field 'swtichIv' and method 'onClick'");
    target.swtichIv = Utils.castView(view, R.id.iv_swtich_activity_my_borrow_publish_detail, "field 'swtichIv'", ImageView.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.borrowExplainTv = Utils.findRequiredViewAsType(source, R.id.tv_borrow_explain, "field 'borrowExplainTv'", TextView.class);
    target.wageLl = Utils.findRequiredViewAsType(source, R.id.ll_my_wage, "field 'wageLl'", LinearLayout.class);
    target.banklLl = Utils.findRequiredViewAsType(source, R.id.ll_my_bank, "field 'banklLl'", LinearLayout.class);
    target.socialLl = Utils.findRequiredViewAsType(source, R.id.ll_my_social, "field 'socialLl'", LinearLayout.class);
    target.myinfoLl = Utils.findRequiredViewAsType(source, R.id.ll_my_info, "field 'myinfoLl'", LinearLayout.class);
    // Assigned as a plain View, so no type cast is applied.
    target.viewMyInfo = Utils.findRequiredView(source, R.id.view_my_info, "field 'viewMyInfo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BorrowPublishDetailActivity target = this.target;
    // Reading and nulling target before clearing the fields makes a second unbind throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.iconIv = null;
    target.typeTv = null;
    target.modifyTv = null;
    target.checkIv = null;
    target.failRl = null;
    target.failTv = null;
    target.amountTv = null;
    target.timeTv = null;
    target.telTv = null;
    target.areaTv = null;
    target.sourceTv = null;
    target.swtichIv = null;
    target.borrowExplainTv = null;
    target.wageLl = null;
    target.banklLl = null;
    target.socialLl = null;
    target.myinfoLl = null;
    target.viewMyInfo = null;

    // The listeners capture the target activity, so removing them drops those references along
    // with the fields.
    modifyView.setOnClickListener(null);
    modifyView = null;
    switchView.setOnClickListener(null);
    switchView = null;
  }
}
