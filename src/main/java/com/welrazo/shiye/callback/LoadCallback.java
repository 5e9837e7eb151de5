package com.welrazo.shiye.callback;

import com.welrazo.shiye.beans.BaseItem;

import java.util.List;

/**
 * Receives a loaded page of list rows, or the error code, message and throwable.
 */
public interface LoadCallback {
    void onItemsLoaded(int totalCount, List<? extends BaseItem> itemList);

    void onError(int code, String message, Throwable error);
}
