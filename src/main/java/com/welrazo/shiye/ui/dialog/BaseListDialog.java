/*
 * Presents a list of strings as a tappable menu with a cancel entry. Any choice closes the dialog
 * and reports the picked position and string to an OnItemSelectListener. The constructor builds
 * everything at once: a vertical RecyclerView fed by ItemAdapter, with this dialog as the
 * adapter's click listener, plus a decoration that spaces the rows. Callers fill the protected
 * itemAdapter. The listener is only read when a row is tapped, so it can be set any time before
 * that.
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
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.ViewHolders;

public class BaseListDialog extends BaseDialog implements OnItemClickListener {

    protected ItemAdapter itemAdapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Public and also reachable through getListener and setListener; a null value is allowed.
     */
    public OnItemSelectListener listener;
    protected TextView cancelView;


    public BaseListDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gender_layout, null);
        setContentView(view);
        recyclerView =view.findViewById(R.id.rv_content);
        cancelView = view.findViewById(R.id.tv_cancel);
        // Cancel only dismisses; no listener call is made.
        cancelView.setOnClickListener((view1)->{
            dismiss();
        });

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        itemAdapter =new ItemAdapter(getContext());
        itemAdapter.setClickListener(this);

        recyclerView.setAdapter(itemAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 2-pixel gap under every row except the last. With 4 items, positions 0, 1
                // and 2 get the gap and 3 does not. With 1 item, position 0 fails both tests, so
                // it gets none.
                int pos=layoutManager.getPosition(view);
                if (pos > 0 && pos < itemAdapter.getItemCount() - 1) {
                    outRect.bottom = 2;
                }
                else {
                    if (pos == 0 && itemAdapter.getItemCount() > 1) {
                        outRect.bottom = 2;
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick2(int position, View v) {
        // Closes before notifying, so the callback runs with the dialog already dismissed; without
        // a listener a tap only closes it. The string comes from itemAdapter by the tapped
        // position.
        dismiss();
        if (getListener() != null) {
            getListener().onSelect(position, itemAdapter.getItem(position), v);
        }
    }


    protected class ItemAdapter extends BaseAdapter<String> {

        public ItemAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.dialog_menu_item;
        }

        @Override
        public void bindView(int position, View itemView) {
            TextView title = ViewHolders.findView(itemView,R.id.tv_title);
            title.setText(getItem(position));

            // The background drawable depends on where the row sits. The first row gets the top
            // one, the last row the bottom one, rows between the center one, and a lone row the
            // plain oval. With 2 items there is no middle row.
            if (getItemCount() > 1) {
                if (position == 0) {
                    title.setBackgroundResource(R.drawable.dialog_menu_bg_oval_top);
                } else if (position == getItemCount() - 1) {
                    title.setBackgroundResource(R.drawable.dialog_menu_bg_bottom);
                } else {
                    title.setBackgroundResource(R.drawable.dialog_menu_oval_center);
                }
            } else {
                title.setBackgroundResource(R.drawable.dialog_menu_bg_oval);
            }
        }
    }

    public interface OnItemSelectListener {
        void onSelect(int position,String item, View v);
    }


    public OnItemSelectListener getListener() {
        return listener;
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
