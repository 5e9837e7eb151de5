/*
 * Single-line text view that scrolls its text as a marquee after setContent and falls back to a
 * trailing ellipsis after stopScroll.
 */
package com.welrazo.shiye.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * One-line notice that scrolls its text until stopScroll.
 */
public class MarqueeView extends AppCompatTextView {

    public MarqueeView(Context context) {
        super(context);
        init();
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
    }

    public void setContent(String content) {
        setText(content);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee only runs while the view is selected, so setContent selects it.
        setSelected(true);
    }

    public void stopScroll() {
        // Deselecting stops the scrolling, and the END ellipsis cuts long text with a trailing
        // ellipsis.
        setEllipsize(TextUtils.TruncateAt.END);
        setSelected(false);
    }
}
