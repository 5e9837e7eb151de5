/*
 * Scrollable list of text rows, each 40 dp tall, that snaps to a whole row when scrolling stops
 * and reports the row in the middle. setItems rebuilds the rows with offset blank rows at each end
 * and sizes the view to show 2*offset+1 rows, so a scroll of k rows puts item k in the middle.
 * Each scroll change reposts snapTask 100 ms later. snapTask either smooth-scrolls to the nearest
 * row boundary, which posts it again, or, once aligned, highlights and reports the item. setOffset
 * takes effect only at the next setItems.
 */
package com.welrazo.shiye.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker. offset empty rows pad the list above and below, so the reported index is the
 * item's index plus offset; the row in the middle is the selected one.
 */
public class WheelView extends ScrollView {

    public interface WheelSelectListener {
        void onSelected(int selectedIndex, String item);
    }

    private LinearLayout container;
    private List<String> items = new ArrayList<>();
    /**
     * The default of 1 shows three rows with the selected item in the middle.
     */
    private int offset = 1;
    private int itemHeight;
    /**
     * Reset to -1 by setItems so the first aligned snap is reported even for item 0.
     */
    private int selectedIndex = -1;
    private WheelSelectListener listener;

    private final Runnable snapTask = new Runnable() {
        @Override
        public void run() {
            // With no items there is nothing to select.
            if (items.isEmpty()) {
                return;
            }
            // Example at density 3, where itemHeight is 120 px: scrollY 190 gives 1.58, rounded to
            // index 2. The first run scrolls to 240, and the run after it sees 240 and selects
            // item 2, reported as 3 with offset 1. The clamp keeps the index inside the items.
            int index = Math.min(Math.max(Math.round(getScrollY() / (float) itemHeight), 0), items.size() - 1);
            if (getScrollY() != index * itemHeight) {
                smoothScrollTo(0, index * itemHeight);
            } else {
                select(index);
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        // The list is copied, so later changes to the caller's list do not reach the wheel.
        items = new ArrayList<>(list);
        container.removeAllViews();
        for (int i = 0; i < offset; i++) {
            container.addView(createRow(""));
        }
        for (String item : items) {
            container.addView(createRow(item));
        }
        for (int i = 0; i < offset; i++) {
            container.addView(createRow(""));
        }
        // Before the view has layout params its height is left unchanged.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // Offset 1 gives 3 rows: 120 dp at 40 dp per row.
            params.height = itemHeight * (offset * 2 + 1);
            setLayoutParams(params);
        }
        selectedIndex = -1;
        // Back to the top, where item 0 sits in the middle; the listener hears of it only when a
        // later snap lands.
        scrollTo(0, 0);
        highlight(0);
    }

    public void setOnWheelViewListener(WheelSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Removing the pending task first means snapTask runs only after 100 ms without a scroll
        // change.
        removeCallbacks(snapTask);
        postDelayed(snapTask, 100);
    }

    private AppCompatTextView createRow(String text) {
        AppCompatTextView row = new AppCompatTextView(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        row.setGravity(Gravity.CENTER);
        row.setSingleLine(true);
        row.setText(text);
        return row;
    }

    private void select(int index) {
        highlight(index);
        // Repeated snaps to the same row do not call the listener again.
        if (selectedIndex != index + offset) {
            selectedIndex = index + offset;
            if (listener != null) {
                listener.onSelected(selectedIndex, items.get(index));
            }
        }
    }

    private void highlight(int index) {
        for (int i = 0; i < container.getChildCount(); i++) {
            // Child indexes count the leading blank rows, hence index + offset.
            container.getChildAt(i).setSelected(i == index + offset);
            container.getChildAt(i).setAlpha(i == index + offset ? 1f : 0.4f);
        }
    }
}
