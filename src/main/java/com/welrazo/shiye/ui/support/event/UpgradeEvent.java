/*
 * Pairs the local path of a downloaded APK with its VersionInfoObj, so that subscribers get both
 * in one event.
 */
package com.welrazo.shiye.ui.support.event;

import com.welrazo.shiye.net.responses.setting.VersionInfoObj;

public class UpgradeEvent {

    private String apkPath;
    private VersionInfoObj versionInfo;

    public UpgradeEvent(String path, VersionInfoObj obj){
        this.apkPath = path;
        this.versionInfo = obj;
    }

    public String getApkPath() {
        return apkPath;
    }

    public VersionInfoObj getVersionInfo() {
        return versionInfo;
    }
}
