package com.welrazo.shiye.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

/**
 * Shows toasts through an Rx pipeline, allowing at most one per second across the whole app. Every
 * public method ends in show3, either directly or after showResource looks up a string resource.
 * show3 runs buildToast's filters, and showToastNow then shows the toast and records when. Errors
 * are only logged and never thrown back to the caller.
 */
public class ToastUtils {
    /**
     * This is shared by all callers. It is written in showToastNow and read by the last filter in
     * buildToast, and both run after the pipeline switches to the main thread.
     */
    private static long lastToastTime = 0;

    // Skips empty messages, toasts shown within a second of the last one, and a missing context.
    private static Flowable<CharSequence> buildToast(final Context context, final CharSequence message, final int duration) {
        return Flowable.defer(new Callable<org.reactivestreams.Publisher<CharSequence>>() {
            @Override
            public org.reactivestreams.Publisher<CharSequence> call() throws Exception {
                return Flowable.just(message);
            }
        }).filter(s -> {
            return !TextUtils.isEmpty(s);
        }).filter(charSequence -> {
            return context != null;
        }).compose(RxSchedulers.<CharSequence>ioToMain())
                .filter(s -> {
            // The time check sits after the thread switch, so it reads lastToastTime as it is when
            // the toast would appear. Example: after a toast at 5000 ms, a request at 5800 ms is
            // dropped because 800 is not more than 1000.
            return System.currentTimeMillis() - lastToastTime > 1000;
        });
    }

    private static void showToastNow(final Context context, final CharSequence message, final int duration) {
        Toast.makeText(context, message, duration).show();
        // The time is recorded after show, so the next second's requests are measured from this
        // toast.
        lastToastTime = System.currentTimeMillis();
    }

    public static void show3(final Context context, final CharSequence message, final int duration) {
        buildToast(context, message, duration)
                .subscribe(charSequence -> {
                    showToastNow(context, charSequence, duration);
                }, throwable -> {
                    ErrorHandler.log(throwable);
                });
    }

    public static void showResource(final Context context, @StringRes final int stringRes, final int duration) {
        Flowable.defer(new Callable<org.reactivestreams.Publisher<Integer>>() {
            @Override
            public org.reactivestreams.Publisher<Integer> call() throws Exception {
                return Flowable.just(stringRes);
            }
        }).filter(integer -> {
            return context != null;
        }).map(integer -> {
            // The string is looked up before the thread switch. An empty string is then filtered
            // out, and a non-empty one goes through show3, so it still passes through the
            // one-second limit.
            return context.getString(integer);
        }).filter(message -> {
            return !TextUtils.isEmpty(message);
        }).compose(RxSchedulers.<String>ioToMain())
                .subscribe(s -> {
                    show3(context, s, duration);
                }, throwable -> {
                    ErrorHandler.log(throwable);
                });
    }

    public static void show2(final Context context, @StringRes final int stringRes) {
        showResource(context, stringRes, Toast.LENGTH_SHORT);
    }

    public static void show4(final Context context, final CharSequence text) {
        show3(context, text, Toast.LENGTH_SHORT);
    }
}
