/*
 * Binds rows of a house list. Only items whose baseType is 1001 are cast to HouseObj and filled
 * with the type name, the area formatted through the house_area string, and status text and colour
 * taken from the object. Every other type gets layout 0 and no binding.
 */
package com.welrazo.shiye.ui.adapters.house;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.net.responses.house.HouseObj;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseEmptyAdapter;

/**
 *   房产单列表
 */

public class HouseAdapter extends BaseEmptyAdapter {
    public HouseAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItemView(int position, View view) {
        BaseItem item = this.getItem(position);
        // The cast relies on 1001 being used only by HouseObj items.
        if (item.baseType() == 1001) {
            bindHouse((HouseObj) item, view);
        }
    }
    //绑定房产数据
    private void bindHouse(HouseObj obj, View view) {
        AppCompatTextView textView = (AppCompatTextView) ViewHolders.findView(view, R.id.tv_title);
        AppCompatTextView textView2 = (AppCompatTextView) ViewHolders.findView(view, R.id.tv_status);

        AppCompatTextView tvTypeName = (AppCompatTextView) ViewHolders.findView(view, R.id.tv_type);
        // The area is placed into the house_area format string from resources.
        tvTypeName.setText(String.format(getContext2().getString(R.string.house_area),obj.getArea()));

        textView.setText(obj.getHousetypename());
        textView2.setText(obj.idStatus());
        // The text and the colour both come from the object, so each status always shows with its
        // own colour.
        textView2.setTextColor(obj.getColor());
    }


    @Override
    public int getLayoutForType(int viewType) {
        switch (viewType) {
            case 1001:  //房的类型
                // House rows reuse the adapter_voiture_item layout.
                return R.layout.adapter_voiture_item;
            default:
                return 0;
        }
    }

}
