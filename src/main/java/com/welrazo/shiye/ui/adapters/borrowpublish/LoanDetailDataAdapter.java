/*
 * Shows a read-only list of document entries. setData takes parallel lists of values and titles:
 * titles become the row text, and each value, parsed as an integer, picks one of ten icons. The
 * lists are matched by index, so values needs at least as many entries as there are rows.
 */
package com.welrazo.shiye.ui.adapters.borrowpublish;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

//数据适配
public class LoanDetailDataAdapter extends BaseAdapter<String>{
    /**
     * Matched with values by index.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> values = new ArrayList<>();

    public LoanDetailDataAdapter(Context context) {
        super(context);
    }

    /**
     * titles and values are cleared on each call, but items is only appended to, so a second call
     * adds its rows after the first set.
     */
    public void setData(List<String> values,List<String> titles) {
        this.titles.clear();
        this.values.clear();
        this.values.addAll(values);
        this.titles.addAll(titles);
        this.items.addAll(this.titles);
        this.notifyDataSetChanged();
    }

    @Override
    public void bindView(int position, View convertView) {
        AppCompatImageView imageView = (AppCompatImageView) convertView.findViewById(R.id.iv_img);
        AppCompatTextView textView = (AppCompatTextView) convertView.findViewById(R.id.tv_renzhengs);
        textView.setText(items.get(position));
        // Integer.parseInt throws NumberFormatException on a non-numeric value. Values 1 to 10
        // pick the same icons as the authentication type codes; for example, "3" selects
        // borrowranking_shebao. Other numbers leave the image unchanged.
        switch (Integer.parseInt(values.get(position))) {
            case 1:
                ImageLoader.loadResourceSimple(R.drawable.borrowranking_shiming, imageView);
                break;
            case 2:
                ImageLoader.loadResourceSimple(R.drawable.borrowranking_married, imageView);
                break;
            case 3:
                ImageLoader.loadResourceSimple(R.drawable.borrowranking_shebao, imageView);
                break;
            case 4:
                ImageLoader.loadResourceSimple(R.drawable.borrowranking_bank, imageView);
                break;
            case 5:
                ImageLoader.loadResourceSimple(R.drawable.borrowranking_chedai, imageView);
                break;
            case 6:
                ImageLoader.loadResourceSimple(R.drawable.borrowranking_house, imageView);
                break;
            case 7:
                ImageLoader.loadResourceSimple(R.drawable.borrowranking_fuzhu, imageView);
                break;
            case 8:
                ImageLoader.loadResourceSimple(R.drawable.borrowranking_credit, imageView);
                break;
            case 9:
                ImageLoader.loadResourceSimple(R.drawable.borrowranking_insurance, imageView);
                break;
            case 10:
                ImageLoader.loadResourceSimple(R.drawable.loanrecord, imageView);
                break;
        }

    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.adapter_borrowranking_renzhengmessages;
    }
}
