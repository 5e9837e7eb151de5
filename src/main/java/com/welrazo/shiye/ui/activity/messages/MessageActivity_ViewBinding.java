/*
 * Binds the back button, title and list of MessageActivity by id and releases them in unbind. The
 * target reference is cleared before the fields are set to null, so a repeated unbind is caught
 * and throws.
 */
package com.welrazo.shiye.ui.activity.messages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class MessageActivity_ViewBinding implements Unbinder {
	private MessageActivity target;

	@UiThread
	public MessageActivity_ViewBinding(MessageActivity target, View source) {
		this.target = target;

		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.recycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recycleList'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MessageActivity target = this.target;
		// A second unbind fails here instead of setting the fields to null again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivBack = null;
		target.tvTitle = null;
		target.recycleList = null;
	}
}
