// Stand-in for Bugly (crash reporting and upgrade service; its jar can't run Beta.installTinker without Tinker's own lib): records the init only.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static String appId;

    public static void init(Context context, String appId, boolean debug) {
        Bugly.appId = appId;
    }
}
