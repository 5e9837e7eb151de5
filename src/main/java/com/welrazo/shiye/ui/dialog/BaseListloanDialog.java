/*
 * Presents a list of plain strings in a dialog and reports the tapped string to an
 * OnLoanSelectListener. The constructor inflates dialog_genderloan_layout, makes the cancel view
 * dismiss the dialog, and sets up a vertical RecyclerView with an ItemAdapter of String whose taps
 * come back to onItemClick2. There is no ID here: the listener gets only the position, the string
 * itself and the tapped view. Callers fill the protected adapter and register a listener with
 * setListener.
 */
package com.welrazo.shiye.ui.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;

public class BaseListloanDialog extends BaseDialog implements OnItemClickListener {

    protected ItemAdapter adapter;

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    public OnLoanSelectListener listener;

    protected TextView cancelView;

    public BaseListloanDialog(@NonNull Context context) {
        super(context);
        initView();
    }


    private void initView() {
        // Uses dialog_genderloan_layout rather than the layout of the term and type dialogs, but
        // it still has to contain rv_content and tv_cancel.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_genderloan_layout, null);
        setContentView(contentView);
        recyclerView = contentView.findViewById(R.id.rv_content);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        // Cancel only dismisses, and it does not notify the listener.
        cancelView.setOnClickListener((v) -> dismiss());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ItemAdapter(getContext());
        // Hooks row taps to onItemClick2 on this dialog.
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // 2px gap below every item except the last one
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Example: with 2 items, position 0 gets a bottom offset of 2 and position 1 gets
                // 0; with 1 item nothing is offset.
                int position = layoutManager.getPosition(view);
                if (position > 0 && position < adapter.getItemCount() - 1) {
                    outRect.bottom = 2;
                } else if (position == 0 && adapter.getItemCount() > 1) {
                    outRect.bottom = 2;
                }
            }
        });
    }


    /**
     * Closes the dialog, then, if a listener is registered, hands it the string stored at the
     * tapped position.
     */
    @Override
    public void onItemClick2(int position, View v) {
        dismiss();
        if (getListener() != null) {
            getListener().onSelected(position, adapter.getItem(position),v);
        }
    }

    public OnLoanSelectListener getListener() {
        return listener;
    }

    public void setListener(OnLoanSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Each string item is written straight into the row's tv_title.
     */
    protected class ItemAdapter extends BaseAdapter<String> {

        public ItemAdapter(Context context) {
            super(context);
        }

        @Override
        public void bindView(int position, View parent) {
            TextView tv = (TextView) ViewHolders.findView(parent, R.id.tv_title);
            tv.setText((String) getItem(position));

            // The row background follows position: top shape for the first row, bottom shape for
            // the last, center shape in between, and a fully rounded shape when the list has a
            // single row.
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
    }

    /**
     * Receives the index, the chosen string and the tapped row view.
     */
    public interface OnLoanSelectListener {
        void onSelected(int position, String item,View v);
    }
}
