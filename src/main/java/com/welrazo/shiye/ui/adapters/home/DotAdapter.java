/*
 * Backs a row of page indicator dots. The constructor fills the item list with count empty DotItem
 * entries. bindView shows the selected image on the dot whose position equals selectedPosition and
 * the normal image on every other dot. Callers move the highlight with setSelectedPosition, which
 * refreshes the views only when the index actually changes.
 */
package com.welrazo.shiye.ui.adapters.home;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;

public class DotAdapter extends BaseAdapter<DotAdapter.DotItem> {
    /**
     * This starts at 0, so the first dot is highlighted before any selection is made. It is never
     * checked against the number of dots.
     */
    private int selectedPosition = 0;
    public DotAdapter(Context context,int count) {
        super(context);
        createDots(count);
    }


    /**
     * Existing items are cleared first so the list ends up with exactly count dots. A count of
     * zero or less leaves the list empty.
     */
    private void createDots(int count) {
        if(items.size() > 0){
            items.clear();
        }
        for (int i = 0; i < count; i++){
            items.add(new DotItem());
        }
    }

    /**
     * DotItem carries no data, because only the number of instances matters.
     */
    public static class DotItem {

    }

    @Override
    public void bindView(int position, View view) {
        AppCompatImageView ivDot = (AppCompatImageView) ViewHolders.findView(view,R.id.iv_dot);
        if(position == getSelectedPosition()){
            ivDot.setImageResource(R.drawable.circle_dot_selected);
        }else
            ivDot.setImageResource(R.drawable.circle_dot_normal);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returning early on an unchanged position avoids an unneeded notifyDataSetChanged redraw of
     * every dot.
     */
    public void setSelectedPosition(int sPosition) {
        if (this.selectedPosition == sPosition)
            return;
        this.selectedPosition = sPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.adapter_home_vp_dot;
    }
}
