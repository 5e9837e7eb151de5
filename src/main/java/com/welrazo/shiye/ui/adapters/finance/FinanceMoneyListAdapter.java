/*
 * Binds one row layout for two kinds of finance record, told apart by baseType. Rows of type 1020
 * are cast to FinanceTransDetailObj and show money. Rows of type 1021 are cast to FinanceScoreObj
 * and show a score. Each row gets a signed amount, a name and a time formatted as yyyy-MM-dd
 * HH:mm. A minus sign goes with text_dark and a plus sign with colorPrimary. Items and empty
 * handling come from BaseEmptyAdapter.
 */
package com.welrazo.shiye.ui.adapters.finance;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.finance.FinanceScoreObj;
import com.welrazo.shiye.net.responses.finance.FinanceTransDetailObj;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseEmptyAdapter;
import com.welrazo.shiye.utils.DateUtils;
import com.welrazo.shiye.utils.StringUtils;

public class FinanceMoneyListAdapter extends BaseEmptyAdapter {

    public FinanceMoneyListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemView(int position, View itemView) {
        AppCompatTextView tv_money = ViewHolders.findView(itemView, R.id.tv_money);
        AppCompatTextView tv_name = ViewHolders.findView(itemView, R.id.tv_name);
        AppCompatTextView tv_date = ViewHolders.findView(itemView, R.id.tv_date);

        // Each cast holds only because it sits behind the matching baseType check. Any other
        // baseType leaves the three views unchanged.
        if (getItem(position).baseType() == 1020) {
            FinanceTransDetailObj item = (FinanceTransDetailObj) getItem(position);
            // A tap of 1 shows the amount negative: money "50.00" becomes "-50.00". Any other tap
            // shows "+50.00".
            if (1 == item.getTap()) {
                tv_money.setText(String.format("-%s", item.getMoney()));
                tv_money.setTextColor(getContext2().getResources().getColor(R.color.text_dark));
            } else {
                tv_money.setText(String.format("+%s", item.getMoney()));
                tv_money.setTextColor(getContext2().getResources().getColor(R.color.colorPrimary));
            }
            tv_name.setText(item.getType());
            // addTime is a string, turned into a long by StringUtils.toLong before it is
            // formatted.
            tv_date.setText(DateUtils.formatTimestamp(StringUtils.toLong(item.getAddTime()), "yyyy-MM-dd HH:mm"));
        } else if (getItem(position).baseType() == 1021) {
            FinanceScoreObj item = (FinanceScoreObj) getItem(position);
            // Here the type is compared as the string "1". The name comes from the expend or
            // income resource, not from the record.
            if ("1".equals(item.getType())) {
                tv_money.setText(String.format("-%s", item.getScore()));
                tv_money.setTextColor(getContext2().getResources().getColor(R.color.text_dark));
                tv_name.setText(R.string.expend);
            } else {
                tv_money.setText(String.format("+%s", item.getScore()));
                tv_money.setTextColor(getContext2().getResources().getColor(R.color.colorPrimary));
                tv_name.setText(R.string.income);
            }
            tv_date.setText(DateUtils.formatTimestamp(StringUtils.toLong(item.getUpdateTime()), "yyyy-MM-dd HH:mm"));
        }


    }

    @Override
    protected int getLayoutForType(int viewType) {
        return R.layout.adapter_finance_money_list;
    }
}
