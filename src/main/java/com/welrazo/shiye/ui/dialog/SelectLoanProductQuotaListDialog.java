/*
 * Lets the user pick a LoanProductTypeObj.QuotaBean range from a dialog list. Each row and each
 * callback string are built the same way, from + "-" + to + "万", so a bean with from 1 and to 5
 * shows and reports "1-5万". onItemClick2 dismisses first, then passes the position, that label,
 * the row view and the ID concatenated to a string to the public listener field, if it is set.
 * There is no setter, so callers assign the field directly.
 */
package com.welrazo.shiye.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.mineloanproduct.LoanProductTypeObj;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;

public class SelectLoanProductQuotaListDialog extends BaseDialog implements OnItemClickListener {
    protected ItemAdapter adapter;
    public SelectLoanProductQuotaListDialog.OnQuotaSelectListener listener;

    @Override
    public void onItemClick2(int position, View v) {
        dismiss();
        if (getListener() != null) {
            // The label is rebuilt here rather than read from the row, so it has to stay in step
            // with bindView.
            getListener().onSelected(position, adapter.getItem(position).getFrom() + "-"+ adapter.getItem(position).getTo() + "万", v, adapter.getItem(position).getID()+"");
        }
    }

    public SelectLoanProductQuotaListDialog.OnQuotaSelectListener getListener() {
        return listener;
    }

    /**
     * Protected constructor, reachable only from subclasses or this package.
     */
    protected SelectLoanProductQuotaListDialog() {
        super(null);
    }

    public interface OnQuotaSelectListener {
        void onSelected(int position, String item, View v, String id);
    }

    protected class ItemAdapter extends BaseAdapter<LoanProductTypeObj.QuotaBean> {

        @Override
        public void bindView(int position, View parent) {
            TextView tv = (TextView) ViewHolders.findView(parent, R.id.tv_title);
            tv.setText(getItem(position).getFrom() + "-"+ getItem(position).getTo() + "万");

            if (getItemCount() > 1) {
                // The first row gets the top shape, the last row the bottom shape, and rows in
                // between the center shape; a single row gets the fully rounded shape.
                tv.setBackgroundResource(position == 0 ? R.drawable.dialog_menu_bg_oval_top : (position == getItemCount() - 1 ? R.drawable.dialog_menu_bg_bottom : R.drawable.dialog_menu_oval_center));
            } else {
                tv.setBackgroundResource(R.drawable.dialog_menu_bg_oval);
            }
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.dialog_menu_item;
        }

        protected ItemAdapter() {
            super(null);
        }
    }
}
