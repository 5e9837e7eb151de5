/*
 * Presents growth types as a tappable menu with a cancel entry. A choice closes the dialog and
 * reports the position, name and ID of the picked GrowthTypeObj. The constructor builds the view
 * at once: a vertical RecyclerView fed by ItemAdapter, with this dialog as the adapter's click
 * listener, plus a decoration that spaces the rows. Callers fill the protected itemAdapter with
 * GrowthTypeObj items. The listener is read only at tap time.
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
import com.welrazo.shiye.net.responses.growth.GrowthTypeObj;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.ViewHolders;

public class BaseListGrowthDialog extends BaseDialog implements OnItemClickListener {

    protected ItemAdapter itemAdapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Public and also set through setListener; while it is null, choices just close the dialog.
     */
    public OnGrowthSelectListener listener;
    protected TextView cancelView;


    public BaseListGrowthDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gender_layout, null);
        setContentView(view);
        recyclerView =view.findViewById(R.id.rv_content);
        cancelView = view.findViewById(R.id.tv_cancel);
        // Cancel dismisses without calling the listener.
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
                // Gives a 2-pixel bottom gap to every row but the last, and none to a lone row.
                // For 3 items, positions 0 and 1 get the gap and 2 does not.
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
        // Dismisses first, then reads the item at the tapped position twice, once for its name and
        // once for its ID. Both go to the listener together with the position and view.
        dismiss();
        if (getListener() != null) {
            getListener().onSelect(position, itemAdapter.getItem(position).getName(), v,itemAdapter.getItem(position).getID());
        }
    }


    protected class ItemAdapter extends BaseAdapter<GrowthTypeObj> {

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
            // Rows show only the type's name; the ID stays in the item for the selection callback.
            title.setText(getItem(position).getName());

            // First row top drawable, last row bottom drawable, rows between center drawable; a
            // single row gets the full oval drawable instead.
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

    public interface OnGrowthSelectListener {
        void onSelect(int position, String  name, View v, String id);
    }


    public OnGrowthSelectListener getListener() {
        return listener;
    }

    public void setListener(OnGrowthSelectListener listener) {
        this.listener = listener;
    }
}
