/*
 * Holds a row's root view together with the ItemBinder that fills it; BaseAdapter reads both back
 * when it binds the row.
 */
package com.welrazo.shiye.ui.adapters.bases;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private View rootView;
    private ItemBinder binder = null;

    /**
     * Private, so every holder made from outside also gets a binder through the public
     * constructor.
     */
    private BaseViewHolder(View itemView) {
        super(itemView);
        setRootView(itemView);
    }

    public BaseViewHolder(View itemView,ItemBinder binder){
        this(itemView);
        setBinder(binder);
    }


    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public ItemBinder getBinder() {
        return binder;
    }

    public void setBinder(ItemBinder binder) {
        this.binder = binder;
    }
}
