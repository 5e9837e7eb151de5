/*
 * Shows GrowthTypeObj entries as single text rows, each displaying the entry's name in grey
 * 15-size text on a white background. Items and the count are read from the list given to the
 * constructor, which the adapter holds by reference, so changes to that list show up here.
 */
package com.welrazo.shiye.ui.adapters.growth;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrazo.shiye.net.responses.growth.GrowthTypeObj;

import java.util.List;

public class GrowthTypeAdapter extends ArrayAdapter {
    private List<GrowthTypeObj> types;

    private final LayoutInflater inflater;
    private int layoutRes;

    /**
     * Returns the GrowthTypeObj at the position, read from the same list that getCount uses.
     */
    @Override
    public Object getItem(int position) {
        return getTypeAt(position);
    }

    public GrowthTypeAdapter(@NonNull Context context, @LayoutRes int resource,
                             @NonNull List<GrowthTypeObj> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        layoutRes = resource;
        types = objects;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null){
            // A recycled convertView is reused; otherwise the layout passed to the constructor is
            // inflated without a parent. That layout must contain a TextView with the id
            // android.R.id.text1, which is restyled on every bind.
            itemView = inflater.inflate(layoutRes, null);
        }
        TextView typeText = itemView.findViewById(android.R.id.text1);
        typeText.setText(getTypeAt(position).getName());
        typeText.setTextColor(Color.parseColor("#999999"));
        typeText.setTextSize(15);
        itemView.setBackgroundColor(Color.WHITE);
        return itemView;
    }

    public GrowthTypeObj getTypeAt(int position) {
        return types.get(position);
    }

    @Override
    public int getCount() {
        return types.size();
    }
}
