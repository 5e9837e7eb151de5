/*
 * Shows saved accounts as rows of nickname and phone number, one AccountObj per row in the
 * login_useritem layout. The only action is a tap on a row's error icon, which is passed to the
 * OnErrorClickListener given at construction.
 */
package com.welrazo.shiye.ui.adapters.login;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;

public class LoginAccountAdapter extends BaseAdapter<AccountObj> {

    /**
     * Receives the row position and that account's user id when the row's error icon is tapped.
     */
    public interface OnErrorClickListener {
        void onErrorClick(int position, long accountId);
    }

    private OnErrorClickListener listener;

    public LoginAccountAdapter(BaseView host, OnErrorClickListener listener) {
        super(host.getContext());
        this.listener = listener;
    }

    @Override
    public void bindView(int position, View convertView) {
        final AccountObj accountObj = getItem(position);
        AppCompatTextView nickName = (AppCompatTextView) convertView.findViewById(R.id.tv_username);
        AppCompatTextView phone = (AppCompatTextView) convertView.findViewById(R.id.tv_userphone);
        AppCompatImageView error = (AppCompatImageView) convertView.findViewById(R.id.iv_error);
        nickName.setText(accountObj.getNickname());
        phone.setText(accountObj.getPhoneNumber());
        // The lambda captures this bind's position and account, so a recycled view reports the
        // account it was most recently bound to. A null listener makes the tap do nothing.
        error.setOnClickListener(v -> {
            if (listener != null) {
                listener.onErrorClick(position, accountObj.getUserId());
            }
        });
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.login_useritem;
    }
}
