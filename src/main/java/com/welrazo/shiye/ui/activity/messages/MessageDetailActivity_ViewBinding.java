/*
 * Fills the back button, title and content view fields of MessageDetailActivity from the given
 * view and sets them to null again in unbind. Each lookup fails if the id is missing or the view
 * has another type. Clearing the target first makes a second unbind throw instead of running
 * twice.
 */
package com.welrazo.shiye.ui.activity.messages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
	private MessageDetailActivity target;

	@UiThread
	public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
		this.target = target;

		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MessageDetailActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this the activity holds no references to its views.
		target.ivBack = null;
		target.tvTitle = null;
		target.tvContent = null;
	}
}
