/*
 * Turns a tap on a LoanProductTypeObj.PromptBean row into a callback. onItemClick2 dismisses the
 * dialog, then, if the public listener field is set, passes the position, the bean's name, the row
 * view and the ID concatenated to a string. ItemAdapter shows each name in dialog_menu_item with
 * the same top, center and bottom background rule as the other menu dialogs. There is no setter,
 * so callers assign listener directly.
 */
package com.welrazo.shiye.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.mineloanproduct.LoanProductTypeObj;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;

public class SelectLoanProductPromptListDialog extends BaseDialog implements OnItemClickListener {
    protected ItemAdapter adapter;
    public SelectLoanProductPromptListDialog.OnPromptSelectListener listener;

    /**
     * The adapter field is read at tap time to fetch the bean for the given position.
     */
    @Override
    public void onItemClick2(int position, View v) {
        dismiss();
        if (getListener() != null) {
            getListener().onSelected(position, adapter.getItem(position).getName(), v, adapter.getItem(position).getID()+"");
        }
    }

    public SelectLoanProductPromptListDialog.OnPromptSelectListener getListener() {
        return listener;
    }

    /**
     * Protected, so it can only be called from a subclass or from this package.
     */
    protected SelectLoanProductPromptListDialog() {
        super(null);
    }


    public interface OnPromptSelectListener {
        void onSelected(int position, String item, View v, String id);
    }

    protected class ItemAdapter extends BaseAdapter<LoanProductTypeObj.PromptBean> {

        @Override
        public void bindView(int position, View parent) {
            TextView tv = (TextView) ViewHolders.findView(parent, R.id.tv_title);
            tv.setText(getItem(position).getName());

            // For a list of 3, the rows take the top, center and bottom shapes in order; a list of
            // 1 takes the fully rounded shape.
            if (getItemCount() > 1) {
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
