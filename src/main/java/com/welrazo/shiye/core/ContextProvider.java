package com.welrazo.shiye.core;

import android.content.Context;

/**
 * 提供 Context 对象
 */
public interface ContextProvider {

    /**
     * BaseView extends this, so every MVP view must supply a Context.
     */
    Context getContext();
}
