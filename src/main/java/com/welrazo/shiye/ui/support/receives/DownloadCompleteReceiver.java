/*
 * Reacts to the system's download-complete broadcast by looking up the finished download, saving
 * its file path and starting the APK install. It asks DownloadManager for the row matching the
 * broadcast's download id, turns the local URI into a file path and stores it with UserStore. If
 * stored version info exists, it posts an UpgradeEvent when installation is mandatory, then calls
 * ApkInstaller in either case.
 */
package com.welrazo.shiye.ui.support.receives;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.welrazo.shiye.net.responses.setting.VersionInfoObj;
import com.welrazo.shiye.ui.support.event.UpgradeEvent;
import com.welrazo.shiye.utils.ApkInstaller;
import com.welrazo.shiye.utils.UserStore;

import org.greenrobot.eventbus.EventBus;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION_CLICKED = "com.welrazo.shiye.intent.action.upgrade";

    String mDownloadFilePath = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())){
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            if(cursor.moveToFirst()){
                String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                // A null local URI means there is no file to use, so the cursor is closed and
                // nothing is saved or installed.
                if(localUri == null){
                    cursor.close();
                    return;
                }
                mDownloadFilePath = Uri.parse(localUri).getPath();
            }
            cursor.close();
            UserStore.saveApkPath(mDownloadFilePath);

            VersionInfoObj versionInfoObj = UserStore.getVersionInfo();
            if(versionInfoObj != null){
                if(versionInfoObj.getConstraintInstall()){
                    EventBus.getDefault().post(new UpgradeEvent(mDownloadFilePath, versionInfoObj));
                }

                ApkInstaller.install(context, mDownloadFilePath);
            }


        }
    }


}
