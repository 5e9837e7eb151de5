/*
 * Caches child views found inside a row view in a SparseArray stored as a tag on that row. Repeat
 * lookups for the same id skip findViewById.
 */
package com.welrazo.shiye.ui.adapters;

import android.util.SparseArray;
import android.view.View;

import com.welrazo.shiye.R;

public class ViewHolders {
  public static <T extends View> T findView(View convertView, int viewId) {
    SparseArray<View> viewList = (SparseArray<View>) convertView.getTag(R.id.viewholder_tag_sparse_array);
    if (viewList == null) {
      viewList = new SparseArray<>();
      convertView.setTag(R.id.viewholder_tag_sparse_array, viewList);
    }
    @SuppressWarnings("unchecked")
    T t = (T) viewList.get(viewId);
    // A cache miss searches the row once and stores the result; a stored null is searched again on
    // the next call.
    if (t == null) {
      t = (T) convertView.findViewById(viewId);
      viewList.put(viewId, t);
    }
    return t;
  }
}
