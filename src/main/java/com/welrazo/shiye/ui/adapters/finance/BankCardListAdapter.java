/*
 * Shows bank cards, each with name, type, number, a background image and an icon. Loading follows
 * the same pattern as VoitureTypeAdapter: the result from buildLoadObservable decides between a
 * full redraw and range notifications. Deleting takes three steps. A PromptDialog asks first, then
 * a request carrying the card's ID runs with results switched to the main thread. Only a
 * successful response calls removeCard, which drops the card and rebinds the rows after it.
 */
package com.welrazo.shiye.ui.adapters.finance;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.ApiClient2;
import com.welrazo.shiye.net.responses.bank.BankCardObj;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.ui.dialog.PromptDialog;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import java.util.List;

public class BankCardListAdapter extends BaseAdapter<BankCardObj> {

    /**
     * Gives the base class its context, gives the delete dialog its context and strings, and holds
     * every subscription this adapter starts.
     */
    private BaseView host;

    public BankCardListAdapter(BaseView host) {
        super(host.getContext());
        this.host = host;
    }

    @Override
    public void loadItems(int start, List<? extends BankCardObj> mData, boolean isClear) {
        // doFinally calls onLoadStart once the load stream ends or is disposed.
        host.addDisposable(buildLoadObservable(start, mData, isClear).doFinally(
                () -> onLoadStart()
        ).subscribe(
                (result) -> {
                    if (isClear) {
                        items.clear();
                    }
                    // Taken after the optional clear, so a reload reports every row as inserted
                    // from 0.
                    int first = getItemCount();
                    items.addAll(mData);
                    // A result of zero or less falls back to redrawing the whole list.
                    if (result <= 0) {
                        notifyDataSetChanged();
                    } else {
                        // New rows are reported inserted from the old count, and rows from result
                        // to the end changed, so with 8 items, 2 new, and result 5, two rows are
                        // inserted and three changed.
                        notifyItemRangeInserted(first, getItemCount() - first);
                        notifyItemRangeChanged(result, getItemCount() - result);
                    }

                }, e -> ErrorHandler.handle(e))

        );
    }

    @Override
    public void bindView(int position, View itemView) {
        AppCompatImageView iv_card_bg = ViewHolders.findView(itemView, R.id.iv_card_bg);
        AppCompatImageView iv_icon = ViewHolders.findView(itemView, R.id.iv_icon);
        AppCompatTextView tv_card_name = ViewHolders.findView(itemView, R.id.tv_card_name);
        AppCompatTextView tv_card_type = ViewHolders.findView(itemView, R.id.tv_card_type);
        AppCompatTextView tv_card_num = ViewHolders.findView(itemView, R.id.tv_card_num);

        tv_card_name.setText(getItem(position).getCardName());
        tv_card_type.setText(getItem(position).getCardType());
        tv_card_num.setText(getItem(position).getCardNo());

        // The background uses home_vp_default_img as its default drawable. The icon call passes
        // its default drawable before the URL, the reverse of the call above.
        ImageLoader.loadUrlContext(getContext2(), getItem(position).getCardBackground(), R.drawable.home_vp_default_img, iv_card_bg);
        ImageLoader.loadTransformedContext(getContext2(), R.drawable.image_default, getItem(position).getCardIcon(), iv_icon);

        // A long press asks whether to delete the card
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The dialog shows the bank_card_item_delete text; the lambda holds the delete
                // request.
                PromptDialog.create(host.getContext(), host.getContext().getString(R.string.bank_card_item_delete), v -> {
                    // The card is looked up by the bound position when the dialog action runs, not
                    // when the row was pressed.
                    BankCardObj data = getItem(position);
                    host.addDisposable(ApiClient2.getInstance().submitOrderPayment(data.getCardID()).compose(RxSchedulers.ioToMain())
                            .subscribe(response -> {
                                // If the response is not successful, the server message is toasted
                                // and the list is left as it is. Stream errors go to ErrorHandler.
                                if (response.success()) {
                                    removeCard(data);
                                } else {
                                    ToastUtils.show4(getContext2(), response.getMessage());
                                }
                            }, e -> ErrorHandler.handle(e)));
                }).show();

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * Does nothing if the card is not in the list. Otherwise it removes the first element equal to
     * it and rebinds the rows from that position to the end so they pick up their new positions.
     * For example, removing index 1 of 5 leaves 4 cards and rebinds rows 1 to 3.
     */
    public void removeCard(BankCardObj data) {
        if (items.contains(data)) {
            int position = items.indexOf(data);
            items.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount() - position);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_bank_list_item;
    }
}
