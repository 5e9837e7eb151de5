package com.welrazo.shiye.ui.adapters.bases;

import android.view.View;

/**
 * Receives the position stored on the row at its last bind, and the clicked root view.
 */
public interface OnItemClickListener {
    void onItemClick2(int position, View view);
}
