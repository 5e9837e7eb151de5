/*
 * Binds and releases the views of VipRechargeActivity for ButterKnife. The constructor finds each
 * annotated field in the source view by its id and casts it to the declared type. It fails if a
 * view is missing or has a different type. unbind clears the target reference first and then sets
 * every view field to null, so a second call throws instead of touching a released activity.
 */
package com.welrazo.shiye.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class VipRechargeActivity_ViewBinding implements Unbinder {
	/**
	 * Activity whose fields are filled; it becomes null after unbind, which marks the bindings as
	 * cleared.
	 */
	private VipRechargeActivity target;

	@UiThread
	public VipRechargeActivity_ViewBinding(VipRechargeActivity target, View source) {
		this.target = target;

		// Each lookup names its field in the description string, which goes into the error raised
		// when a required view is missing or has the wrong type.
		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
		target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", AppCompatImageView.class);
		target.tvAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_title, "field 'tvAccountTitle'", TextView.class);
		target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
		target.clAccount = Utils.findRequiredViewAsType(source, R.id.cl_account, "field 'clAccount'", ConstraintLayout.class);
		target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.clTime = Utils.findRequiredViewAsType(source, R.id.cl_time, "field 'clTime'", ConstraintLayout.class);
		target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tvPriceTitle'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
		target.clPrice = Utils.findRequiredViewAsType(source, R.id.cl_price, "field 'clPrice'", ConstraintLayout.class);
		target.tvRechargeTypeTip = Utils.findRequiredViewAsType(source, R.id.tv_recharge_type_tip, "field 'tvRechargeTypeTip'", TextView.class);
		target.clType = Utils.findRequiredViewAsType(source, R.id.cl_type, "field 'clType'", ConstraintLayout.class);
		target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
		target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", AppCompatTextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		VipRechargeActivity target = this.target;
		// Calling unbind a second time throws here instead of clearing the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The reference is cleared before the views are nulled, so any later unbind call hits the
		// check above.
		this.target = null;

		// Sets each view field to null so the activity no longer holds its views after unbinding.
		target.ivBack = null;
		target.tvTitle = null;
		target.tvSave = null;
		target.ivMenu = null;
		target.tvAccountTitle = null;
		target.tvAccount = null;
		target.clAccount = null;
		target.tvTimeTitle = null;
		target.tvTime = null;
		target.clTime = null;
		target.tvPriceTitle = null;
		target.tvPrice = null;
		target.clPrice = null;
		target.tvRechargeTypeTip = null;
		target.clType = null;
		target.rvType = null;
		target.tvRecharge = null;
	}
}
