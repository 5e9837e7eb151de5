/*
 * Checks the server for a newer app version and downloads the APK through Android's
 * DownloadManager. checkUpgrade sends a fixed version value and the package name, then shows
 * VersionCheckDialog with the returned data. Passing that data to startDownload builds a request,
 * broadcasts the upgrade action, and queues the download.
 */
package com.welrazo.shiye.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.ApiClient2;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.setting.VersionInfoObj;
import com.welrazo.shiye.ui.dialog.VersionCheckDialog;
import com.welrazo.shiye.utils.rx.RxSchedulers;

public final class UpgradeUtils {
    public static void checkUpgrade(final BaseView baseView, final VersionCheckDialog.VersionCheckListener listener) {
        baseView.addDisposable(ApiClient2.getInstance()
                .getVersionInfo(String.valueOf(20180815), "com.welrazo.shiye")
                .compose(RxSchedulers.<BaseResponse<VersionInfoObj>>ioToMain())
                .subscribe(response -> {
                    if (response.success()) {
                        VersionCheckDialog.create(baseView, response.getData(), listener).show();
                    } else {
                        // A failed response shows the server's message as a toast. A network error
                        // is only logged.
                        ToastUtils.show4(baseView.getContext(),response.getMessage());
                    }
                }, throwable -> {
                    ErrorHandler.log(throwable);
                }));
    }

    public static void startDownload(final Context context, final VersionInfoObj data) {
        DownloadManager.Request request = buildDownloadRequest(context, data);
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The broadcast is sent before the download is queued, so receivers see it even if enqueue
        // fails.
        context.sendBroadcast(new Intent("com.welrazo.shiye.intent.action.upgrade"));
        dm.enqueue(request);
    }

    private static DownloadManager.Request buildDownloadRequest(final Context context, final VersionInfoObj data) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(data.getUrl()));
        // The file goes to the app's own external Downloads folder and is named from the name and
        // versionname fields, for example "App" and "1.2" give "App-1.2.apk".
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, String.format("%s-%s.apk", data.getName(), data.getVersionname()));
        request.setTitle(data.getName());
        request.setDescription(String.format("%s-%s.apk", data.getName(), data.getVersionname()));
        // Both Wi-Fi and mobile data are allowed, including while roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(true);
        return request;
    }
}
