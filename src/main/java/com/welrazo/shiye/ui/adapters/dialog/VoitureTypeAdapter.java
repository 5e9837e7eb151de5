/*
 * Shows a list of VoitureType rows, each a single title taken from getName in the dialog_menu_item
 * layout. loadItems subscribes to the stream from buildLoadObservable and registers the
 * subscription with the host through addDisposable. Each emitted result appends the page to items,
 * clearing first on a reload, then notifies the adapter; failures go to ErrorHandler.
 */
package com.welrazo.shiye.ui.adapters.dialog;

import android.view.View;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.VoitureType;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.utils.ErrorHandler;

import java.util.List;

public class VoitureTypeAdapter extends BaseAdapter<VoitureType> {

    /**
     * Supplies the context for the base class and keeps the load subscription.
     */
    private BaseView host;

    public VoitureTypeAdapter(BaseView host) {
        super(host.getContext());
        this.host = host;
    }

    @Override
    public void bindView(int position, View itemView) {
        TextView tv_title = ViewHolders.findView(itemView, R.id.tv_title);
        VoitureType voitureType = getItem(position);
        tv_title.setText(voitureType.getName());
    }

    @Override
    public void loadItems(int start, List<? extends VoitureType> mData, boolean isClear) {
        // doFinally calls onLoadStart after the stream completes, fails or is disposed.
        host.addDisposable(buildLoadObservable(start, mData, isClear).doFinally(
                () -> onLoadStart()
        ).subscribe(
                (result) -> {
                    if (isClear) {
                        items.clear();
                    }
                    // Read after the optional clear, so on a reload first is 0 and every row
                    // counts as inserted.
                    int first = getItemCount();
                    items.addAll(mData);
                    // New rows are reported inserted from the old count and rows from result on
                    // changed: with 15 items, 3 new, and result 10, rows 12 to 14 are inserted and
                    // 10 to 14 changed.
                    if (result <= 0) {
                        // A result of zero or less redraws the whole list instead of sending range
                        // updates.
                        notifyDataSetChanged();
                    } else {
                        notifyItemRangeInserted(first, getItemCount() - first);
                        notifyItemRangeChanged(result, getItemCount() - result);
                    }

                }, e -> ErrorHandler.handle(e))

        );
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.dialog_menu_item;
    }
}
