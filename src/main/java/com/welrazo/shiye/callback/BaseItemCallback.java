package com.welrazo.shiye.callback;

import java.util.List;

/**
 * Receives a loaded list, or the server message and status (-100 with the throwable when no
 * response arrived).
 */
public interface BaseItemCallback<T> {
    void onItemListLoaded(List<T> items);

    void onItemError(String message, int code, Throwable throwable);
}
