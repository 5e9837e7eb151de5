/*
 * Drives a list that mixes a type selector row, growth entry rows and an empty-data row, choosing
 * each row's layout and binder from its item's baseType. Binding the selector keeps its views in
 * fields. Tapping it opens a ListPopupWindow, built once, which lists the types filled in by
 * setTypes. Picking a type reports its ID to the TypeSelectListener and updates the selector text
 * and selectedIndex. When loading starts, an empty-data item is put at index 1 if the list holds
 * at most one item.
 */
package com.welrazo.shiye.ui.adapters.growth;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.beans.EmptyItem;
import com.welrazo.shiye.net.responses.growth.GrowthMineInfoObj;
import com.welrazo.shiye.net.responses.growth.GrowthTypeObj;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.rx.RxSchedulers;
import com.welrazo.shiye.utils.glide.ImageLoader;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class MyGrowthAdapter extends BaseAdapter<BaseItem> {

    /**
     * Built on the first popup open around this adapter's own types list, so later setTypes calls
     * change what the popup shows.
     */
    private GrowthTypeAdapter typeAdapter;
    private ListPopupWindow popupWindow;
    private List<GrowthTypeObj> types = new ArrayList<>();
    private AppCompatImageView typeArrow;

    private BaseView baseView;

    private TypeSelectListener listener;

    private View skillTypeView;
    private TextView typeText;
    /**
     * Index into types of the chosen type. It starts at 0 and changes when a popup item is
     * picked while a listener is set, or is reset to 0 when reloaded types no longer reach it.
     */
    private int selectedIndex;

    public MyGrowthAdapter(BaseView baseView) {
        super(baseView.getContext());
        this.baseView = baseView;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).baseType();
    }

    @Override
    public void bindView(int position, View itemView) {
        switch (getItemViewType(position)){
            case 1003:
                bindEmptyItem(position,itemView);
                break;
            case 2005:
                bindMyGrowthItem(position, itemView);
                break;
            case 2006:
                bindTypeSelector(itemView);
                break;
        }
    }

    private void bindEmptyItem(int position, View itemView) {
        EmptyItem emptyItem = (EmptyItem) getItem(position);
        AppCompatImageView emptyImage = ViewHolders.findView(itemView, R.id.iv_image);
        AppCompatTextView emptyTitle = ViewHolders.findView(itemView, R.id.tv_title);
        AppCompatTextView emptyAction = ViewHolders.findView(itemView, R.id.tv_retry);
        ImageLoader.loadResourceSimple(R.drawable.net_interrupt, emptyImage);
        emptyTitle.setText(emptyItem.getMessage());
        // The retry action is hidden, so this row shows only the image and the message.
        emptyAction.setVisibility(View.GONE);
    }

    private void bindTypeSelector(View itemView) {
        // These views are kept in fields because showTypePopup and the popup's click and dismiss
        // listeners use them later; they always point to the most recently bound selector row.
        skillTypeView = ViewHolders.findView(itemView, R.id.rl_skill_type);
        typeText = ViewHolders.findView(itemView, R.id.tv_type);
        typeArrow = ViewHolders.findView(itemView, R.id.iv_type);
        // This check stops an empty types list from reaching types.get, since selectedIndex is
        // then 0.
        if (types != null && types.size() > 0) {
            typeText.setText(types.get(selectedIndex).getName());
        }
        skillTypeView.setOnClickListener(v -> showTypePopup(skillTypeView));
    }

    private void bindMyGrowthItem(int position, View itemView) {
        GrowthMineInfoObj growthMineInfoObj = (GrowthMineInfoObj) getItem(position);
        TextView myTitle = ViewHolders.findView(itemView, R.id.tv_my_title);
        myTitle.setText(growthMineInfoObj.getTitle());
        TextView myType = ViewHolders.findView(itemView, R.id.tv_my_type);
        myType.setText(growthMineInfoObj.getCateName());
        TextView myTime = ViewHolders.findView(itemView, R.id.tv_my_time);
        myTime.setText(growthMineInfoObj.getUpdateTime());
        TextView myState = ViewHolders.findView(itemView, R.id.tv_my_state);
        myState.setText(growthMineInfoObj.isCheck(growthMineInfoObj.getIcheck()));
        myState.setTextColor(growthMineInfoObj.getColor(growthMineInfoObj.getIcheck()));
        TextView myContent = ViewHolders.findView(itemView, R.id.tv_my_content);
        // The intro is shown after four leading tab characters.
        myContent.setText(String.format("\t\t\t\t%s",growthMineInfoObj.getIntro()));
    }

    private void showTypePopup(View anchor) {
        // The popup and its adapter are created once and reused, so the listeners below are
        // attached only on the first open.
        if (popupWindow == null) {
            popupWindow = new ListPopupWindow(getContext2());
        }

        if (typeAdapter == null) {
            typeAdapter = new GrowthTypeAdapter(getContext2(),
                    android.R.layout.simple_list_item_1, getTypes());
            popupWindow.setAdapter(typeAdapter);
            popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // With no listener set, a tap changes nothing and the popup stays open.
                    if (getListener() != null) {
                        listener.onTypeSelected(typeAdapter.getTypeAt(position).getID());
                        selectedIndex=position;
                        typeText.setText(typeAdapter.getTypeAt(position).getName());
                        popupWindow.dismiss();
                    }
                }
            });
            popupWindow.setOnDismissListener(()->
                    typeArrow.animate().setDuration(500).rotation(0).start());
        }

        // The anchor, width and modality are set again on every open, so the popup matches the
        // current anchor's width.
        popupWindow.setAnchorView(anchor);
        popupWindow.setWidth(anchor.getWidth());
        popupWindow.setModal(true);
        popupWindow.show();
        // The arrow turns to 180 degrees over 500 ms here, and the dismiss listener turns it back
        // to 0.
        typeArrow.animate().setDuration(500).rotation(180).start();
    }

    public void setTypes(List<GrowthTypeObj> types) {
        // The new types are copied into the adapter's own list, which the popup adapter also
        // reads. For example, with selectedIndex 3 and two new types, the index falls back to 0.
        this.types.clear();
        this.types.addAll(types);
        if (selectedIndex >= this.types.size()) {
            selectedIndex = 0;
        }
    }

    private List<GrowthTypeObj> getTypes() {
        return types;
    }

    public void setListener(TypeSelectListener listener) {
        this.listener = listener;
    }

    public TypeSelectListener getListener() {
        return listener;
    }

    @Override
    protected void onLoadStart() {
        // defer reads the item count when the flow is subscribed to; only counts of 0 or 1 pass
        // the filter and become an EmptyItem with the load_data_empty message. Errors go to
        // ErrorHandler, and the subscription is registered through baseView.addDisposable.
        super.onLoadStart();
        // show an empty-data item when only the header is present
        baseView.addDisposable(Flowable.defer(() -> Flowable.just(getItemCount()))
                .filter(integer -> integer <= 1)
                .map(integer -> new EmptyItem(0, null,
                        getContext2().getString(R.string.load_data_empty)))
                .compose(RxSchedulers.ioToMain())
                .subscribe(emptyItem -> {
                    // The count is checked again when the item is delivered, since items may have
                    // arrived after the first check.
                    if (getItemCount() <= 1){
                        refreshItem(1,emptyItem);
                    }
                }, e -> ErrorHandler.handle(e)));
    }

    public interface TypeSelectListener{
        void onTypeSelected(String id);
    }

    @Override
    public int getLayoutId(int type) {
        switch (type){
            case 1003:
               return R.layout.layout_net_interrupt;
            case 2005:
                return R.layout.item_my_growth;
            case 2006:
                return R.layout.item_my_growth_type_select;
        }
        return 0;
    }
}
