/*
 * Logging helpers over android.util.Log. The log overloads write at debug level, while logError
 * and all the handle variants end in logError at error level. Overloads without a tag use TAG.
 */
package com.welrazo.shiye.utils;

import android.util.Log;

/**
 * One place for logging. handle logs the error of a failed call; callers show their own messages.
 */
public final class ErrorHandler {
    private static final String TAG = "ErrorHandler";

    public static void log(String message) {
        log(TAG, message);
    }

    public static void log(String tag, String message) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        Log.d(tag, String.valueOf(message));
    }

    public static void log(Throwable throwable) {
        log(TAG, throwable);
    }

    public static void log(String tag, Throwable throwable) {
        Log.d(tag, String.valueOf(throwable), throwable);
    }

    public static void logError(Throwable throwable) {
        logError(TAG, throwable);
    }

    public static void logError(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void logErrorWithTag(String tag, Throwable throwable) {
        logError(tag, throwable);
    }

    /**
     * handle, handleWithTag and handleError only log; none of them rethrows or shows anything.
     */
    public static void handle(Throwable throwable) {
        logError(TAG, throwable);
    }

    public static void handle(String tag, Throwable throwable) {
        logError(tag, throwable);
    }

    public static void handleWithTag(String tag, Throwable throwable) {
        handle(tag, throwable);
    }

    public static void handleError(Throwable throwable) {
        handle(throwable);
    }
}
