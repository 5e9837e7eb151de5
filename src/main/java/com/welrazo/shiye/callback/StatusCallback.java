package com.welrazo.shiye.callback;

/**
 * Reports the ticks of a countdown; -1 marks its end.
 */
public interface StatusCallback {
    void onStatusChanged(int status);
}
