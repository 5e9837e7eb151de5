/*
 * Lists BankCardTypeObj titles, one TextView per row, in the dialog_menu_item layout. Its
 * loadItems works like BankListAdapter's: buildLoadObservable clamps the position, the items are
 * cleared when replacing and the given list is appended at the end, all on the calling thread and
 * with no duplicate removal.
 */
package com.welrazo.shiye.ui.adapters.bank;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.bank.BankCardTypeObj;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.utils.ErrorHandler;

import java.util.List;

public class CardTypeAdapter extends BaseAdapter<BankCardTypeObj> {
    public CardTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(int position, View view) {
        TextView tvTag = ViewHolders.findView(view, R.id.tv_title);
        // Only the title is bound; clicks are handled by BaseAdapter through the root view tag.
        tvTag.setText(getItem(position).getTitle());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.dialog_menu_item;
    }

    @Override
    public void loadItems(int position, List<? extends BankCardTypeObj> list, boolean replace) {
        buildLoadObservable(position,list,replace)
                .doFinally(() ->{onLoadStart();})
                .subscribe(
                        pos->{
                            if(replace){items.clear();}
                            int start = getItemCount();
                            items.addAll(list);

                            // Example: with 2 rows, pos 2 and 3 added, 3 rows are reported
                            // inserted at 2 and rows 2 to 4 changed.
                            if (pos <= 0) {
                                notifyDataSetChanged();
                            } else {
                                notifyItemRangeInserted(start, getItemCount() - start);
                                notifyItemRangeChanged(pos, getItemCount() - pos);
                            }
                        },
                        e->ErrorHandler.handle(e)
                );
    }


}
