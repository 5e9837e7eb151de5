/*
 * Shows vehicle entries with brand, model name and an audit status. Only rows of base type 3008
 * are cast to VoitureObj and bound. getLayoutForType gives the row layout for that same code and
 * returns 0 for any other.
 */
package com.welrazo.shiye.ui.adapters.voiture;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.net.responses.voiture.VoitureObj;
import com.welrazo.shiye.ui.adapters.bases.BaseEmptyAdapter;
import com.welrazo.shiye.ui.adapters.ViewHolders;

public class VoitureAdapter extends BaseEmptyAdapter {
    public VoitureAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItemView(int position, View itemView) {
        BaseItem baseItem = getItem(position);
        if (baseItem.baseType() == 3008) {
            bindVoitureItem((VoitureObj) baseItem, itemView);
        }
    }

    private void bindVoitureItem(VoitureObj object, View v) {
        AppCompatTextView title =ViewHolders.findView(v,R.id.tv_title);
        AppCompatTextView status =ViewHolders.findView(v,R.id.tv_status);
        AppCompatTextView type =ViewHolders.findView(v,R.id.tv_type);

        type.setText(object.getBrand());
        title.setText(object.getCarTypeName());
        // Text and colour are both looked up from the bean with the same audit state, so a status
        // label and its colour always come from one value.
        status.setText(object.getText(object.getAuditstate()));
        status.setTextColor(object.getColor(object.getAuditstate()));
    }

    @Override
    public int getLayoutForType(int viewType) {
        switch (viewType) {

            case 3008: {
                return R.layout.adapter_voiture_brand_item;
            }
            default:
                return 0;
        }
    }
}
