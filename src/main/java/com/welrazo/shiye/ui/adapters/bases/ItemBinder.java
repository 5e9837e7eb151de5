/*
 * Fills the view of one row for a position; BaseAdapter implements it.
 */
package com.welrazo.shiye.ui.adapters.bases;

import android.view.View;

public interface ItemBinder {
    /*如果复写onBindViewHolder,此方法将没有机会调用*/
    void bindView(int position, View view);
}
