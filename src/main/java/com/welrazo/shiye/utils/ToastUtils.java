package com.welrazo.shiye.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.a.d.e;
import io.a.d.f;
import io.a.d.h;
import io.a.d_2;

import java.util.concurrent.Callable;

public class ToastUtils {
    private static long lastToastTime = 0;

    // Skips empty messages, toasts shown within a second of the last one, and a missing context.
    private static d_2<CharSequence> buildToast(final Context context, final CharSequence message, final int duration) {
        return d_2.a(new Callable<org.b.b_2<CharSequence>>() {
            @Override
            public org.b.b_2<CharSequence> call() throws Exception {
                return d_2.a(message);
            }
        }).a((h<CharSequence>) s -> {
            return !TextUtils.isEmpty(s);
        }).a((h<CharSequence>) s -> {
            return System.currentTimeMillis() - lastToastTime > 1000;
        }).a((h<CharSequence>) charSequence -> {
            return context != null;
        }).a(RxSchedulers.<CharSequence>ioToMain());
    }

    private static void showToastNow(final Context context, final CharSequence message, final int duration) {
        Toast.makeText(context, message, duration).show();
        lastToastTime = System.currentTimeMillis();
    }

    public static void show3(final Context context, final CharSequence message, final int duration) {
        buildToast(context, message, duration)
                .a((e<CharSequence>) charSequence -> {
                    showToastNow(context, charSequence, duration);
                }, throwable -> {
                    ErrorHandler.log(throwable);
                });
    }

    public static void showResource(final Context context, @StringRes final int stringRes, final int duration) {
        d_2.a(new Callable<org.b.b_2<Integer>>() {
            @Override
            public org.b.b_2<Integer> call() throws Exception {
                return d_2.a(stringRes);
            }
        }).a((h<Integer>) integer -> {
            return context != null;
        }).b((f<Integer, String>) integer -> {
            return context.getString(integer);
        }).a((h<String>) message -> {
            return !TextUtils.isEmpty(message);
        }).a(RxSchedulers.<String>ioToMain())
                .a((e<String>) s -> {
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
