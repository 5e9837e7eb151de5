/*
 * Lists recharge options, each with an image, a name and a check box, and keeps one selected
 * option. setSelectedItem stores the choice and redraws every row, so both the old and the new
 * selection update; getSelectedItem hands it back. When mode is non-zero, onLoadStart finds
 * entries whose type parses to 2. It passes their positions to a handler on an IO scheduler that
 * calls items.remove, redraws and logs the list size before and after.
 */
package com.welrazo.shiye.ui.adapters.finance;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.finance.FinanceRechargeTypeObj;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;

public class FinanceRechargeTypeAdapter extends BaseAdapter<FinanceRechargeTypeObj> {
    /**
     * Null means no row is checked.
     */
    private FinanceRechargeTypeObj selectedItem;
    private int mode;

    public FinanceRechargeTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(int position, View itemView) {
        AppCompatImageView iv_type = ViewHolders.findView(itemView, R.id.iv_type);
        AppCompatTextView tv_type = ViewHolders.findView(itemView, R.id.tv_type);
        AppCompatCheckBox cb_type = ViewHolders.findView(itemView, R.id.cb_type);
        FinanceRechargeTypeObj item = items.get(position);
        ImageLoader.loadUrlContext(getContext2(), item.getUrl(), R.drawable.image_default, iv_type);
        tv_type.setText(item.getName());
        // Compared by reference, so an equal but separate object from a later load does not show
        // as selected.
        if (selectedItem == item) {
            itemView.setSelected(true);
            cb_type.setChecked(true);
        } else {
            itemView.setSelected(false);
            cb_type.setChecked(false);
        }
    }

    public void setSelectedItem(FinanceRechargeTypeObj selectedItem) {
        this.selectedItem = selectedItem;
        // A full redraw is needed because the previously selected row can be at any position.
        notifyDataSetChanged();
    }

    @Override
    protected void onLoadStart() {
        // When a mode is set, looks up the recharge types of type 2
        if (mode != 0) {
            // defer builds the iteration when it is subscribed, so it sees items as they are then.
            // map turns each match into the position of its first equal element via indexOf.
            Flowable.defer(() -> Flowable.fromIterable(items)).filter(data -> 2 == StringUtils.toInt(data.getType())).map(
                    data -> items.indexOf(data)
            ).compose(RxSchedulers.ioToIo()).subscribe(i -> {
                ErrorHandler.log(i + "----" + items.size());
                items.remove(i);
                notifyDataSetChanged();
                ErrorHandler.log(i + "----" + items.size());
            }, e -> ErrorHandler.handle(e));
            }
        }


    public FinanceRechargeTypeObj getSelectedItem() {
        return selectedItem;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_recharge_type;
    }
}
