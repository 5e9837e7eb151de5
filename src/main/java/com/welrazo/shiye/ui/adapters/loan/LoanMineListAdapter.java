/*
 * Lists the user's own loan entries: items with base type 1006 use the adapter_voiture_item layout
 * and show class name, status and amount, while no other type is bound and getLayoutForType
 * returns 0 for them.
 */
package com.welrazo.shiye.ui.adapters.loan;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.net.responses.loan.LoanMineListObj;
import com.welrazo.shiye.ui.adapters.bases.BaseEmptyAdapter;
import com.welrazo.shiye.ui.adapters.ViewHolders;

public class LoanMineListAdapter extends BaseEmptyAdapter {

    protected LoanMineListAdapter() {
        super(null);
    }

    @Override
    public void bindItemView(int viewType, View convertView) {
        BaseItem item = getItem(viewType);
        int type = item.baseType();
        switch (type) {
            case 1006:
                LoanMineListObj obj = (LoanMineListObj) item;
                bindMine(obj, convertView);
                break;
        }

    }

    private void bindMine(LoanMineListObj obj, View convertView) {
        AppCompatTextView name = ViewHolders.findView(convertView, R.id.tv_title);
        AppCompatTextView status = ViewHolders.findView(convertView, R.id.tv_status);
        AppCompatTextView type = ViewHolders.findView(convertView, R.id.tv_type);
        name.setText(obj.getClassname());

        // An audit state of "1" shows the item's audit text and audit color; any other value, null
        // included, shows the regular status and its color.
        if ("1".equals(obj.getAuditstate())) {
            status.setText(obj.auditstate());
            status.setTextColor(obj.getAudiColor());
        }else {
            status.setText(obj.status());
            status.setTextColor(obj.getColor());
        }
        // The amount gets the 万 suffix, e.g. "5" is shown as "5万".
        type.setText(String.format("%s万", obj.getAmount()));

    }

    @Override
    public int getLayoutForType(int viewType) {
        int layoutId = 0;
        switch (viewType) {
            case 1006:
                layoutId = R.layout.adapter_voiture_item;

        }
        return layoutId;
    }
}
