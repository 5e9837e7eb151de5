/*
 * Application entry point that hands Tinker's loader the MyApplicationLike delegate, forwards
 * lifecycle and memory callbacks to RePlugin, and keeps the screen size read once at startup in
 * static fields.
 */
package com.welrazo.shiye;

import android.content.Context;
import android.content.res.Configuration;

import com.qihoo360.replugin.RePlugin;
import com.tencent.tinker.loader.TinkerLoader;
import com.tencent.tinker.loader.app.TinkerApplication;

public class App extends TinkerApplication {

    /**
     * The getters return these default sizes until onCreate has read the real display metrics.
     */
    private static int mScreenWidth = 1080;
    private static int mScreenHeight = 1920;

    public App() {
        // The delegate and loader are passed by class name, and 7 and true correspond to the
        // tinkerFlags and tinkerLoadVerifyFlag parameters of MyApplicationLike's constructor.
        super(7, MyApplicationLike.class.getName(),
                TinkerLoader.class.getName(), true);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Super runs first so the base context exists before RePlugin attaches.
        super.attachBaseContext(base);
        RePlugin.App.attachBaseContext(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        RePlugin.App.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        RePlugin.App.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RePlugin.App.onConfigurationChanged(newConfig);
    }

    public static int getScreenWidth() {
        return mScreenWidth;
    }

    public static int getScreenHeight() {
        return mScreenHeight;
    }
}
