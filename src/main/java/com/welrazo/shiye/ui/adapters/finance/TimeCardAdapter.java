/*
 * Shows time-card choices, each with a display value and a price, and highlights one selected
 * card. The selection is matched by id, not by reference. Binding writes the match into each
 * item's checked flag, which then sets the text views' enabled state and the row background.
 * setSelected stores a new card and redraws every row.
 */
package com.welrazo.shiye.ui.adapters.finance;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.finance.TimeCardObj;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;

public class TimeCardAdapter extends BaseAdapter<TimeCardObj> {

    /**
     * Must be set before any row binds, since bindView reads its id directly.
     */
    private TimeCardObj selected;

    public TimeCardAdapter(Context context){
        super(context);
    }

    public TimeCardObj getSelected() {
        return selected;
    }

    public void setSelected(TimeCardObj selected){
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public void bindView(int position, View itemView) {
        AppCompatCheckedTextView tv_value = ViewHolders.findView(itemView, R.id.tv_value);
        AppCompatCheckedTextView tv_money = ViewHolders.findView(itemView, R.id.tv_money);
        TimeCardObj item = getItem(position);
        // Only the item whose id equals the selected id is checked; every other item is unchecked,
        // so a stale flag from an earlier selection is cleared.
        if(selected.getId() == item.getId()){
            item.setChecked(true);
        }else{
            item.setChecked(false);
        }
        // display_money fills the time_card_display format and actual_money fills time_card_price,
        // each converted with String.valueOf first.
        tv_value.setText(String.format(getContext2().getString(R.string.time_card_display), String.valueOf(getItem(position).getDisplay_money())));
        tv_money.setText(String.format(getContext2().getString(R.string.time_card_price), String.valueOf(getItem(position).getActual_money())));

        tv_value.setEnabled(getItem(position).isChecked());
        tv_money.setEnabled(getItem(position).isChecked());

        // The checked item gets the time_card_item_selected background and the others get
        // time_card_item_normal.
        itemView.setBackgroundResource(getItem(position).isChecked() ? R.drawable.time_card_item_selected : R.drawable.time_card_item_normal);

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_time_card_item;
    }
}
