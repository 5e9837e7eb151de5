/*
 * Lists message categories in adapter_messagetype rows, each showing an icon, an unread marker,
 * the type name, a date and the latest message text. setTypes is how data arrives: it copies the
 * given list inside an Rx chain composed with RxSchedulers.ioToMain, then replaces the adapter's
 * items wholesale and refreshes every row.
 */
package com.welrazo.shiye.ui.adapters.message;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.responseV2.message.MessageType;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.utils.DateUtils;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class MessageTypeAdapter extends BaseAdapter<MessageType> {


    public MessageTypeAdapter(BaseView host) {
        super(host.getContext());
    }

    public void setTypes(int type, List<MessageType> types) {
        // defer builds the source at subscription time. A null list therefore fails there, the
        // error goes to ErrorHandler.handle, and items stay as they were.
        Flowable.defer(() -> Flowable.just(types)).map(op -> {
            // This is a shallow copy sized exactly to the input, so later changes to the caller's
            // list do not reach items, although the MessageType objects themselves are shared.
            List<MessageType> tps = new ArrayList<>(op.size());
            for (int w = 0; w < op.size(); w++) {
                tps.add(op.get(w));
            }

            return tps;

        }).compose(RxSchedulers.ioToMain()).subscribe(result -> {
            // The new list replaces the old one rather than being appended to it, so an empty
            // result clears every row.
            if (items.size() > 0) {
                items.clear();
            }
            items.addAll(result);
            notifyDataSetChanged();
        }, ErrorHandler::handle);
    }

    @Override
    public void bindView(int position, View convertView) {
        MessageType messageType = getItem(position);
        AppCompatImageView icon = (AppCompatImageView) convertView.findViewById(R.id.iv_notice);
        TextView count = (TextView) convertView.findViewById(R.id.tv_notice_count);
        AppCompatTextView title = (AppCompatTextView) convertView.findViewById(R.id.tv_notice_title);
        AppCompatTextView time = (AppCompatTextView) convertView.findViewById(R.id.tv_notice_date);
        AppCompatTextView message = (AppCompatTextView) convertView.findViewById(R.id.tv_notice_message);
        ImageLoader.loadUrlContext(getContext2(), messageType.getIcon(), R.drawable.image_default, icon);
        // Only the visibility of the count view is set, so it works as a marker: any non-zero
        // unread count shows it, and its text is never filled in here.
        if (messageType.getUnreadCount() != 0) {
            count.setVisibility(View.VISIBLE);
        } else {
            count.setVisibility(View.GONE);
        }
        title.setText(messageType.getTypeName());
        time.setText(DateUtils.formatTimestamp(messageType.getAddTime(), "yyyy-MM-dd"));
        // getRecentMessage() must not return null, or binding this row fails.
        message.setText(messageType.getRecentMessage().getContent());
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.adapter_messagetype;
    }
}
