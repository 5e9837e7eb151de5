/*
 * Binds list rows for items whose baseType is 2005, showing each item's title, category name,
 * update time and check state. The state's text and its color both come from the same getIcheck
 * value, passed to isCheck and getColor, so the label and its color always agree.
 */
package com.welrazo.shiye.ui.adapters.growth;

import android.view.View;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.responses.growth.GrowthMineInfoObj;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseEmptyAdapter;

public class CollectionGrowthAdapter extends BaseEmptyAdapter {

    public CollectionGrowthAdapter(BaseView baseView) {
        super(baseView.getContext());
    }

    @Override
    protected void bindItemView(int position, View itemView) {
        // Other item types are skipped, matching getLayoutForType, which gives a layout only for
        // 2005.
        if (getItem(position).baseType() == 2005){
            GrowthMineInfoObj growthMineInfoObj = (GrowthMineInfoObj) getItem(position);
            TextView collectionTitle = ViewHolders.findView(itemView, R.id.tv_collection_title);
            collectionTitle.setText(growthMineInfoObj.getTitle());
            TextView collectionType = ViewHolders.findView(itemView, R.id.tv_collection_type);
            collectionType.setText(growthMineInfoObj.getCateName());
            TextView collectionTime = ViewHolders.findView(itemView, R.id.tv_collection_time);
            collectionTime.setText(growthMineInfoObj.getUpdateTime());
            TextView collectionState = ViewHolders.findView(itemView, R.id.tv_collection_state);
            collectionState.setText(growthMineInfoObj.isCheck(growthMineInfoObj.getIcheck()));
            collectionState.setTextColor(growthMineInfoObj.getColor(growthMineInfoObj.getIcheck()));
        }

    }

    @Override
    protected int getLayoutForType(int type) {
        // This type and the one checked in bindItemView must be the same value, or rows would be
        // inflated but never filled; any other type returns 0.
        if (type == 2005) {
            return R.layout.item_collection_growth;
        }
        return 0;
    }
}
