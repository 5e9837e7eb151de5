/*
 * Resolves the app's storage folders and offers small file helpers. getCacheDir, getResDir and
 * getTempDir each build a named subfolder of getBaseDir and call mkdirs when it is absent, so
 * every folder sits under the same "welrazo" base. formatSize renders byte counts for display, and
 * closeQuietly closes streams without throwing.
 */
package com.welrazo.shiye.utils;

import android.content.Context;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class FileUtils {

    public static File getCacheDir(Context context) {
        File baseDir = getBaseDir(context);
        File cacheDir = new File(baseDir, "cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public static File getBaseDir(Context context) {
        File baseDir = null;
        // Uses external storage when it is mounted, otherwise the app cache dir, both under
        // "welrazo". This is checked on every call, so the base can change if the storage state
        // changes.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            baseDir = new File(Environment.getExternalStorageDirectory(), "welrazo");
        } else {
            baseDir = new File(context.getCacheDir(), "welrazo");
        }
        if (!baseDir.exists()) baseDir.mkdirs();
        return baseDir;
    }

    public static File getResDir(Context context) {
        File baseDir = getBaseDir(context);
        File resDir = new File(baseDir, "res");
        if (!resDir.exists()) {
            resDir.mkdirs();
        }
        return resDir;
    }

    public static File getTempDir(Context context) {
        File baseDir = getBaseDir(context);
        File cacheDir = new File(baseDir, "temp");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * Accepts null and only prints an IOException, so it can sit in a finally block without
     * replacing an exception already in flight.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            size = fis.available();
            fis.close();
        } else {
            file.createNewFile();
            System.out.println("文件夹不存在");
        }
        return size;
    }

    /**
     * Picks the first unit whose limit the size is below, dividing by 1024 per step, and the
     * "#.00" pattern keeps two decimals: 1536 is under 1048576, so 1536 / 1024 = 1.5 prints as
     * "1.50K", while 512 prints as "512.00B" and anything from 1073741824 up is shown in G.
     */
    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "G";
        }
        return fileSizeString;
    }

}
