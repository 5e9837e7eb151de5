package com.welrazo.shiye.ui.adapters.home;

import android.support.v7.widget.GridLayoutManager;

/**
 * home grid space size 计算器
 */

public class HomeGridSpaceSizeLook extends GridLayoutManager.SpanSizeLookup {

    private SpanSizeProvider spanSizeProvider;

    @Override
    public int getSpanSize(int position) {
        // Without a provider every position takes one span. The getter is read twice, so the
        // provider must not change between the check and the call.
        return getSpanSizeProvider() == null ? 1 : getSpanSizeProvider().getSpanSize2(position);
    }

    public SpanSizeProvider getSpanSizeProvider() {
        return spanSizeProvider;
    }

    public void setSpanSizeProvider(SpanSizeProvider spanSizeProvider) {
        this.spanSizeProvider = spanSizeProvider;
    }

    /**
     * 计算 SpanSize 的提供者
     */
    public interface SpanSizeProvider {

        /**
         * 返回指定 position 的 SpanSize
         *
         * @param position current  position
         * @return spanSize
         */
        int getSpanSize2(int position);
    }
}
