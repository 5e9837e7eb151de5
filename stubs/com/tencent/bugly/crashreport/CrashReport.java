// Stand-in for Bugly's crash reporting (an outside service): uncaught exceptions stay with the platform's handler.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
