package com.welrazo.shiye.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.welrazo.shiye.R;

import java.io.File;

/**
 * Opens the system installer for a downloaded APK, and asks for a second back press before the
 * main screen closes.
 */
public final class ApkInstaller {
    private static long lastBackTime = 0;

    public static void install(Context context, String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.welrazo.shiye.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * The first press only shows a hint; a second one within 2 s finishes the activity.
     */
    public static void handleBackKey(Activity activity) {
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            ToastUtils.show2(activity, R.string.press_again_to_exit);
            lastBackTime = System.currentTimeMillis();
        } else {
            activity.finish();
        }
    }
}
