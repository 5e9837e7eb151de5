/*
 * Vertical tab with an icon above a title, built in code without a layout file. Each call to
 * setSelectUrl, setUnSelectUrl or setChecked reloads the icon through ImageLoader, so the icon
 * follows the latest URLs and checked state.
 */
package com.welrazo.shiye.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.welrazo.shiye.utils.glide.ImageLoader;

/**
 * Type tab: an icon over a title. The icon comes from the selected or the unselected URL by the
 * checked state, and the tab is selected while checked.
 */
public class RadioTypeView extends LinearLayout {
    private AppCompatImageView iconView;
    private AppCompatTextView titleView;
    private String selectUrl;
    private String unSelectUrl;
    /**
     * Chooses which URL showIcon loads; it starts false, so the unselected icon shows first.
     */
    private boolean checked = false;

    public RadioTypeView(Context context) {
        super(context);
        init(context);
    }

    public RadioTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Top and bottom padding of 6 dp converted to pixels: at density 3 that is 18 px.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        // The icon is a fixed 28 dp square, 84 px at density 3.
        int iconSize = (int) (28 * getResources().getDisplayMetrics().density);
        iconView = new AppCompatImageView(context);
        addView(iconView, new LayoutParams(iconSize, iconSize));
        titleView = new AppCompatTextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSelectUrl(String selectUrl) {
        this.selectUrl = selectUrl;
        showIcon();
    }

    public void setUnSelectUrl(String unSelectUrl) {
        this.unSelectUrl = unSelectUrl;
        showIcon();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // The view's own selected state is kept equal to checked.
        setSelected(checked);
        showIcon();
    }

    private void showIcon() {
        // Loads the URL for the current state. A URL not yet set is passed on as null.
        ImageLoader.loadUrlContext(getContext(), checked ? selectUrl : unSelectUrl, 0, iconView);
    }
}
