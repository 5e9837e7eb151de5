/*
 * Lists BorrowTypeAllObj.TypeBean entries in a dialog and passes the chosen one to an
 * OnTypeSelectListener. Construction inflates dialog_gender_layout, makes the cancel view close
 * the dialog, and attaches a vertical RecyclerView whose ItemAdapter forwards taps to
 * onItemClick2. Unlike the term variant, names are shown and reported exactly as the bean holds
 * them, and the ID goes to the listener as getID() returns it. Callers populate the protected
 * adapter and register a listener through setListener.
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
import com.welrazo.shiye.net.responses.borrow.BorrowTypeAllObj;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;

public class BaseListTypeDialog extends BaseDialog implements OnItemClickListener {

    protected ItemAdapter adapter;

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    public OnTypeSelectListener listener;

    protected TextView cancelView;

    public BaseListTypeDialog(@NonNull Context context) {
        super(context);
        initView();
    }


    private void initView() {
        // A null parent means the root's layout_* attributes are ignored at inflation time.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gender_layout, null);
        setContentView(contentView);
        // Both views are looked up by ID and used at once, so the layout has to contain rv_content
        // and tv_cancel.
        recyclerView = contentView.findViewById(R.id.rv_content);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener((v) -> dismiss());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ItemAdapter(getContext());
        // Taps on rows come back to this dialog through onItemClick2.
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // 2px gap below every item except the last one
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Worked case: with 4 items, positions 0, 1 and 2 each get a bottom offset of 2,
                // while position 3 gets none; a list of one item gets no offset at all.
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
     * The dialog is dismissed first, then the listener, if set, gets the bean's name and ID read
     * from the adapter at the tapped position.
     */
    @Override
    public void onItemClick2(int position, View v) {
        dismiss();
        if (getListener() != null) {
            getListener().onSelected(position, adapter.getItem(position).getName(), v, adapter.getItem(position).getID());
        }
    }

    public OnTypeSelectListener getListener() {
        return listener;
    }

    public void setListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Rows use dialog_menu_item and show each TypeBean's name unchanged.
     */
    protected class ItemAdapter extends BaseAdapter<BorrowTypeAllObj.TypeBean> {

        public ItemAdapter(Context context) {
            super(context);
        }

        @Override
        public void bindView(int position, View parent) {
            TextView tv = (TextView) ViewHolders.findView(parent, R.id.tv_title);
            tv.setText(getItem(position).getName());

            // With 2 items, position 0 takes the top shape and position 1 the bottom shape, and no
            // row uses the center shape; 1 item uses the fully rounded shape.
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
     * Gets the index, the plain name, the tapped view and the ID string.
     */
    public interface OnTypeSelectListener {
        void onSelected(int position, String item,View v, String id);
    }
}
