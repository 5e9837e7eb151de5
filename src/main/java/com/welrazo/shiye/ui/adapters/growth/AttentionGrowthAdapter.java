/*
 * Binds list rows for items whose baseType is 2008, showing each item's nick name and its time
 * formatted as yyyy-MM-dd HH:mm:ss; items of any other type get no layout and no binding.
 */
package com.welrazo.shiye.ui.adapters.growth;

import android.view.View;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.responses.growth.GrowthAttentionObj;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseEmptyAdapter;
import com.welrazo.shiye.utils.DateUtils;
import com.welrazo.shiye.utils.StringUtils;

public class AttentionGrowthAdapter extends BaseEmptyAdapter {
    public AttentionGrowthAdapter(BaseView baseView) {
        super(baseView.getContext());
    }

    @Override
    protected void bindItemView(int position, View itemView) {
        // Only items of type 2008 are cast to GrowthAttentionObj, so rows of any other type are
        // left unbound.
        if (getItem(position).baseType() == 2008) {
            GrowthAttentionObj growthAttentionObj = (GrowthAttentionObj) getItem(position);
            TextView textView = ViewHolders.findView(itemView, R.id.tv_attention_title);
            textView.setText(growthAttentionObj.getNickName());
            TextView timeText = ViewHolders.findView(itemView, R.id.tv_attention_time);
            long time = StringUtils.toLong(growthAttentionObj.getTime());
            // values below this are in seconds, convert to milliseconds
            if (time <1000000000000L){
                time=time*1000;
            }
            timeText.setText(DateUtils.formatTimestamp(time,"yyyy-MM-dd HH:mm:ss"));
        }
    }

    @Override
    protected int getLayoutForType(int type) {
        if (type == 2008){
            return R.layout.item_attention_growth;
        }
        return 0;
    }
}
