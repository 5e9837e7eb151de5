/*
 * Receives row clicks from BaseAdapter.onClick via onItemClick2 with the bound position; the other
 * callbacks default to doing nothing.
 */
package com.welrazo.shiye.ui.adapters.bases;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick2(int position, View view);

    default void onItemLongClick(int position) {
    }

    default void onItemChildClick(int childId) {
    }

    default void onItemChanged(int position) {
    }

    default void onItemRemoved(int position) {
    }
}
