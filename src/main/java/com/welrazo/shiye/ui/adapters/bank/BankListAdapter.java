/*
 * Shows BankObj rows, each with an image and a name, in one fixed row layout. Its loadItems
 * replaces the base version: buildLoadObservable clamps the position, then the subscriber clears
 * the items when replacing, appends the whole list and sends row notifications. Unlike the base it
 * drops no duplicates and switches no scheduler, so items has already changed when the call
 * returns.
 */
package com.welrazo.shiye.ui.adapters.bank;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.bank.BankObj;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.glide.ImageLoader;

import java.util.List;

public class BankListAdapter extends BaseAdapter<BankObj> {
    public BankListAdapter(Context context) {
        super(context);
    }

    @Override
    public void loadItems(int position, List<? extends BankObj> list, boolean replace) {
        // Defer, just and map all run on subscription with no scheduler step, so the whole update
        // happens on the calling thread; doFinally calls onLoadStart, which BaseAdapter leaves
        // empty and this class does not override.
        buildLoadObservable(position,list,replace)
                .doFinally(() ->{onLoadStart();})
                .subscribe(
                        pos->{
                            // New items always go to the end of the list, whatever pos is; pos
                            // only decides which rows are reported changed. For example, with 3 rows, pos
                            // 1 and 2 added, 2 rows are reported inserted at 3 and rows from 1 on changed.
                            if(replace){items.clear();}
                            // Read after the optional clear, so with replace start is 0; pos is 0
                            // in that case too, so only notifyDataSetChanged uses the result.
                            int start = getItemCount();
                            items.addAll(list);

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

    @Override
    public void bindView(int position, View view) {
        AppCompatImageView ivType = ViewHolders.findView(view, R.id.iv_type);
        AppCompatTextView tvType = ViewHolders.findView(view, R.id.tv_type);
        ErrorHandler.log("BankListActivity",getItem(position).getName());
        // The context is the one given to the constructor; R.drawable.image_default is passed to
        // ImageLoader along with the item's image for this row.
        ImageLoader.loadTransformedContext(getContext2(),R.drawable.image_default,getItem(position).getImage(),ivType);
        tvType.setText(getItem(position).getName());

    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type maps to the same layout, so getItemViewType is never needed here.
        return R.layout.adapter_bank_list_selected;
    }

}
