package com.welrazo.shiye.callback;

/**
 * Reports the ticks of a countdown (tick, total) and then its end.
 */
public interface TaskCallback {
    void onProgress(long progress, int max);

    void onComplete();
}
