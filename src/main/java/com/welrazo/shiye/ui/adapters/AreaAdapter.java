/*
 * Lists areas for a province, city and county picker. It keeps one selected item per level.
 * setMode chooses which level's selection bindView compares each row with, by ID. A selected row
 * shows a check mark and has its text disabled. New data arrives through setData, which refreshes
 * the list and, on a full refresh, tells the listener.
 */
package com.welrazo.shiye.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.ProvinceObj;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.utils.ErrorHandler;

import java.util.List;

public class AreaAdapter extends BaseAdapter<ProvinceObj> {

  private ProvinceObj province;
  private ProvinceObj city;
  private ProvinceObj county;
  /**
   * Level currently shown: 1 province, 2 city, 3 county; any other value marks no row as selected.
   */
  public int mode;
  private OnDataLoadedListener listener;

  public AreaAdapter(Context context) {
    super(context);
  }

  @Override
  public int getLayoutId(int viewType) {
    return R.layout.item_area;
  }

  public void setData(List<ProvinceObj> areas, boolean reset) {
    // When reset is true the old rows are cleared before the new ones are appended. A position of
    // 0 or less redraws everything and calls the listener, so setListener must be called before
    // such a load. A larger position only notifies the range from that position to the end.
    buildLoadObservable(0, areas, reset).subscribe(position -> {
      if (reset) {
        items.clear();
      }
      items.addAll(areas);
      if (position <= 0) {
        notifyDataSetChanged();
        listener.onDataLoaded();
      } else {
        notifyItemRangeInserted(position, (getItemCount() - position));
        notifyItemRangeChanged(position, (getItemCount() - position));
      }
    }, ErrorHandler::handle);
  }

  /**
   * 设置地址
   *
   * @param mode     1：省，2：市，3：县
   * @param selObj 选中的数据
   */
  public void setSelected(int mode, ProvinceObj selObj) {
    // Choosing a higher level clears the levels below it, e.g. a new province drops city and
    // county. Only a county choice redraws the rows here, and an unknown mode changes nothing.
    switch (mode) {
      case 1:
        province = selObj;
        city = null;
        county = null;
        break;
      case 2:
        city = selObj;
        county = null;
        break;
      case 3:
        county = selObj;
        notifyDataSetChanged();
        break;
    }
  }

  @Override
  public void bindView(int position, View convertView) {
    ProvinceObj areaObj = items.get(position);

    TextView textView = ViewHolders.findView(convertView, R.id.textView);
    ImageView imageViewCheckMark = ViewHolders.findView(convertView, R.id.imageViewCheckMark);

    textView.setText(areaObj.getName());
    boolean isSelected = false;
    switch (getMode()) {
      case 1:
        isSelected = province != null && province.getID() == (areaObj.getID());
        break;
      case 2:
        isSelected = city != null && city.getID() == (areaObj.getID());
        break;
      case 3:
        isSelected = county != null && county.getID() == (areaObj.getID());
        break;
    }
    // The selected row's text is disabled, so it can look different from the other rows.
    textView.setEnabled(!isSelected);
    imageViewCheckMark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
  }

  public int getMode() {
    return mode;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public interface OnDataLoadedListener {
    void onDataLoaded();
  }

  public void setListener(OnDataLoadedListener listener) {
    this.listener = listener;
  }
}
