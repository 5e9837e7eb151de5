// Stand-in for RePlugin's host library (not served here): no plugin is installed on this host, so the application hooks have nothing to do.
package com.qihoo360.replugin;

import android.app.Application;
import android.content.res.Configuration;

public class RePlugin {

    public static class App {

        public static void attachBaseContext(Application app) {
        }

        public static void onCreate() {
        }

        public static void onLowMemory() {
        }

        public static void onTrimMemory(int level) {
        }

        public static void onConfigurationChanged(Configuration config) {
        }
    }
}
