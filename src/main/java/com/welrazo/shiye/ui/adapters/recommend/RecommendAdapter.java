/*
 * Shows two kinds of items in one list: RecommendObj items with base type 1010 and
 * RecommendTraintObj items with base type 1011. getItemViewType exposes each item's baseType, and
 * getLayoutId picks the matching layout from it. bindView casts the item to its class and fills
 * the four value views that both layouts share by id.
 */
package com.welrazo.shiye.ui.adapters.recommend;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.net.responses.recommend.RecommendObj;
import com.welrazo.shiye.net.responses.recommend.RecommendTraintObj;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.utils.DateUtils;
import com.welrazo.shiye.utils.StringUtils;

public class RecommendAdapter extends BaseAdapter<BaseItem> {

    public RecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).baseType();
    }

    private void bindRecommend(RecommendObj item, View itemView) {
        AppCompatTextView name = ViewHolders.findView(itemView, R.id.tv_name_value);
        AppCompatTextView phone = ViewHolders.findView(itemView, R.id.tv_phone_value);
        AppCompatTextView date = ViewHolders.findView(itemView, R.id.tv_date_value);
        AppCompatTextView state = ViewHolders.findView(itemView, R.id.tv_state_value);
        name.setText(item.getNickName());
        phone.setText(StringUtils.formatPhone(item.getUserName()));
        // The registration timestamp is shown as yyyy-MM-dd HH:mm.
        date.setText(DateUtils.formatTimestamp(item.getRegDateTime(), "yyyy-MM-dd HH:mm"));
        state.setText(item.idStatus());
        state.setTextColor(item.getColor());
    }

    private void bindRecommendTraint(RecommendTraintObj item, View itemView) {
        AppCompatTextView name = ViewHolders.findView(itemView, R.id.tv_name_value);
        AppCompatTextView phone = ViewHolders.findView(itemView, R.id.tv_phone_value);
        AppCompatTextView date = ViewHolders.findView(itemView, R.id.tv_date_value);
        AppCompatTextView state = ViewHolders.findView(itemView, R.id.tv_state_value);
        // In this layout the name, phone, date and state views hold the amount prefixed with ￥,
        // the recommend type name, the traint time and the nickname.
        name.setText(String.format("￥%s",item.getAmount()));
        phone.setText(item.recommendTypeName());
        date.setText(DateUtils.formatTimestamp(item.getTraintTime(), "yyyy-MM-dd HH:mm"));
        state.setText(item.getNickName());
    }

    @Override
    public void bindView(int position, View convertView) {
        BaseItem obj = getItem(position);
        // An item with any other base type is left unbound.
        if (obj.baseType() == 1010) {
            bindRecommend((RecommendObj) obj, convertView);
        } else if (obj.baseType() == 1011) {
            bindRecommendTraint((RecommendTraintObj) obj, convertView);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            // default comes before case 1010 and falls through to it, so any unknown view type
            // gets the adapter_recommend layout.
            default:
            case 1010:
                return R.layout.adapter_recommend;
            case 1011:
                return R.layout.adapter_recommend_traint;
        }
    }
}
