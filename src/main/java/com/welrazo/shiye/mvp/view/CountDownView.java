package com.welrazo.shiye.mvp.view;

import com.welrazo.shiye.callback.TaskCallback;

/**
 * A countdown receiver in its own words; the presenter's countdown drives it as a TaskCallback.
 */
public interface CountDownView extends TaskCallback {
    void onCountDown(long sec, int finishFlag);

    void onCountDownFinish();

    @Override
    default void onProgress(long progress, int max) {
        onCountDown(progress, max);
    }

    @Override
    default void onComplete() {
        onCountDownFinish();
    }
}
