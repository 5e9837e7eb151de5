/*
 * Shows the user's own borrow entries. Items of type 1005 get the adapter_voiture_item layout, and
 * bindMineItem fills each row with a title, an amount and a status line. The status line shows
 * either audit or general status text, each with its own color. getLayoutForType and bindItemView
 * key on the same 1005 code.
 */
package com.welrazo.shiye.ui.adapters.borrow;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.net.responses.borrow.BorrowMineListObj;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseEmptyAdapter;

public class BorrowMineListAdapter extends BaseEmptyAdapter {
    public BorrowMineListAdapter(Context context) {
        super(context);
    }

    private void bindMineItem(final BorrowMineListObj item, View convertView) {
        // The variable names do not follow the ids: the amount is written into the view with id
        // tv_type, and the title into tv_title.
        AppCompatTextView typeTv = (AppCompatTextView) ViewHolders.findView(convertView, R.id.tv_title);
        AppCompatTextView statusTv = (AppCompatTextView) ViewHolders.findView(convertView, R.id.tv_status);
        AppCompatTextView amountTv = (AppCompatTextView) ViewHolders.findView(convertView, R.id.tv_type);
        typeTv.setText(item.getTypeName());
        // The amount is shown as given with 万 appended; for example, an amount of "50" shows as
        // "50万".
        amountTv.setText(String.format("%s万", item.getAmount()));
        // When getAuditstate() is the string "1", the audit text and audit color are used. Any
        // other value, including null (equals is called on the literal), falls to the general
        // status text and color.
        if("1".equals(item.getAuditstate())){
            statusTv.setText(item.auditstate());
            statusTv.setTextColor(item.getAudiColor());
        }else{
            statusTv.setText(item.status());
            statusTv.setTextColor(item.getColor());
        }
    }

    @Override
    public void bindItemView(int position, View convertView) {
        BaseItem item = getItem(position);
        int type = item.baseType();
        switch (type) {
            // mine list item type
            case 1005:
                bindMineItem((BorrowMineListObj) item, convertView);
                break;
        }
    }

    @Override
    public int getLayoutForType(int type) {
        // Types other than 1005 give 0.
        int LayoutId = 0;
        switch (type) {
            case 1005:
                LayoutId = R.layout.adapter_voiture_item;
                break;
        }
        return LayoutId;
    }
}
