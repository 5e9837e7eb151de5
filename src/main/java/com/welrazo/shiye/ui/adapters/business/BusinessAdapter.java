/*
 * Renders business records as rows showing the company name, a year-month-day date and a colored
 * status text, through the BaseEmptyAdapter item-type scheme. Only base type 1004 is bound and has
 * a layout; bindItemView casts such items to BusinessObj and hands them to bindBusinessItem.
 */
package com.welrazo.shiye.ui.adapters.business;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.net.responses.business.BusinessObj;
import com.welrazo.shiye.ui.adapters.bases.BaseEmptyAdapter;
import com.welrazo.shiye.ui.adapters.ViewHolders;

import java.text.MessageFormat;

public class BusinessAdapter extends BaseEmptyAdapter {
    public BusinessAdapter(Context context) {
        super(context);
    }

    private void bindBusinessItem(BusinessObj item, View convertView) {
        AppCompatTextView tv_title = ViewHolders.findView(convertView, R.id.tv_title);
        AppCompatTextView tv_status = ViewHolders.findView(convertView, R.id.tv_status);
        AppCompatTextView tv_type = ViewHolders.findView(convertView, R.id.tv_type);

        tv_title.setText(item.getCompany());
        // The three values are joined with hyphens in order, and MessageFormat applies locale
        // number formatting to any numeric argument.
        tv_type.setText(MessageFormat.format("{0}-{1}-{2}", item.getYear(), item.getMonth(), item.getDay()));
        tv_status.setText(item.idStatus());
        // The first bind stores the layout's original text colors on the view under its own id,
        // and every bind restores them, so a color set for one item doesn't stick when the row is
        // recycled for another.
        if (tv_status.getTag(R.id.tv_status) == null) {
            tv_status.setTag(R.id.tv_status, tv_status.getTextColors());
        }
        tv_status.setTextColor((ColorStateList) tv_status.getTag(R.id.tv_status));

        // Auditstate is compared as strings: "1" is green, "2" amber, "3" red. Comparing
        // constant-first means a null state falls through and keeps the layout's default color.
        if ("1".equals(item.getAuditstate())) {

            tv_status.setTextColor(Color.parseColor("#3ac939"));
        } else if ("2".equals(item.getAuditstate())) {

            tv_status.setTextColor(Color.parseColor("#c9a439"));
        }else if("3".equals(item.getAuditstate())){

            tv_status.setTextColor(Color.parseColor("#ff0000"));
        }
    }


    @Override
    public void bindItemView(int position, View convertView) {
        BaseItem item = getItem(position);
        int baseType = item.baseType();
        switch (baseType) {
            case 1004:
                bindBusinessItem((BusinessObj) item, convertView);
                break;
        }
    }

    @Override
    public int getLayoutForType(int type) {
        switch (type) {
            case 1004:
                return R.layout.adapter_business_item;
        }
        // Any type other than 1004 gets layout id 0.
        return 0;
    }
}
