/*
 * Renders MessageObj items into item_message_list rows, each with an unread tag, a date, a title,
 * the content and a more marker. BaseEmptyAdapter drives binding through bindItemView for each
 * position, and every view type maps to the same layout.
 */
package com.welrazo.shiye.ui.adapters.message;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.responseV2.home.MessageObj;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseEmptyAdapter;
import com.welrazo.shiye.utils.DateUtils;

public class MessageListAdapter extends BaseEmptyAdapter {

    private String type;

    public MessageListAdapter(BaseView host, String type) {
        super(host.getContext());
        this.type = type;
    }

    @Override
    protected void bindItemView(int position, View convertView) {
        // Items must be MessageObj instances; anything else fails this cast.
        bindMessage((MessageObj) getItem(position), convertView);
    }

    private void bindMessage(MessageObj messageObj, View convertView) {
        AppCompatTextView prompt = (AppCompatTextView) ViewHolders.findView(convertView, R.id.tv_tag);
        AppCompatTextView time = (AppCompatTextView) ViewHolders.findView(convertView, R.id.tv_time);
        AppCompatTextView title = (AppCompatTextView) ViewHolders.findView(convertView, R.id.tv_title);
        AppCompatTextView more = (AppCompatTextView) ViewHolders.findView(convertView, R.id.tv_more);
        AppCompatTextView content = (AppCompatTextView) ViewHolders.findView(convertView, R.id.tv_content);
        // isRead 0 shows the unread tag and 1 hides it. Any other value leaves whatever visibility
        // the recycled view last had.
        if (messageObj.getIsRead() == 0) {
            prompt.setVisibility(View.VISIBLE);
        } else if (messageObj.getIsRead() == 1) {
            prompt.setVisibility(View.GONE);
        }
        // Link types 0 and 12 hide the more marker, and every other link type shows it; for
        // example, link type 3 makes it visible.
        if (messageObj.getLinkType() == 0 || messageObj.getLinkType() == 12) {
            more.setVisibility(View.GONE);
        } else {
            more.setVisibility(View.VISIBLE);
        }
        // Only the year-month-day part of the timestamp is shown, so the time of day is dropped.
        time.setText(DateUtils.formatTimestamp(messageObj.getTime(), "yyyy-MM-dd"));
        title.setText(messageObj.getTitle());
        content.setText(messageObj.getContent());
    }


    @Override
    protected int getLayoutForType(int viewType) {
        return R.layout.item_message_list;
    }

}
