/*
 * Application delegate run under Tinker. When the base context is attached it installs MultiDex
 * and Bugly's Tinker hook. On create it sets up local storage, Realm, Umeng analytics and Bugly
 * crash reporting, and starts RePlugin last.
 */
package com.welrazo.shiye;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.qihoo360.replugin.RePlugin;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.welrazo.shiye.utils.BaseStore;
import com.welrazo.shiye.utils.RealmConfig;

public class MyApplicationLike extends DefaultApplicationLike {
    public MyApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BaseStore.init(getApplication(), "com.welrazo.shiye_remember");
        RealmConfig.initRealm(getApplication());
        UMConfigure.init(getApplication(), "YOUR_UMENG_APP_KEY", null, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(getApplication(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Umeng's uncaught-exception capture is turned off, which leaves crash capture to the
        // Bugly setup below.
        MobclickAgent.setCatchUncaughtExceptions(false);
        UMConfigure.setLogEnabled(false);

        // Both Bugly calls use the same app id, with the debug flag off.
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", false);
        CrashReport.initCrashReport(getApplication(), "YOUR_BUGLY_APP_ID", false);
        // RePlugin's onCreate runs last, after the storage and reporting SDKs are set up.
        RePlugin.App.onCreate();
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex is installed before Beta.installTinker so that classes in secondary dex files
        // can load during the Tinker setup.
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    /**
     * This delegate is not itself an Application, so callbacks are registered on the wrapped one.
     * The API 14 target matches the level where registerActivityLifecycleCallbacks was added.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }
}
