/*
 * Starts Xiaomi push and sends its SDK logs to ErrorHandler, but only in the app's main process.
 * isMainProcess looks for the current pid among the running processes and compares that process's
 * name with the package name, so services running in their own processes skip registration. It
 * also creates a device identifier once, stores it in SharedPreferences, and reuses it.
 * getDeviceId2 hashes that identifier before returning it.
 */
package com.welrazo.shiye.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import net.idik.lib.cipher.so.CipherClient;

import java.util.List;
import java.util.UUID;

public final class PushHelper {
    public static void initPush(final Context context) {
        if (isMainProcess(context)) {
            ErrorHandler.log("MyPushMessageReceiver", "push  init");
            // Registration uses the application context, so it does not keep a reference to a
            // short-lived Activity.
            MiPushClient.registerPush(context.getApplicationContext(), CipherClient.b(), CipherClient.c());
            LoggerInterface newLogger = new LoggerInterface() {

                @Override
                public void log(final String variable, final Throwable throwable) {
                    // When an error comes with a message, both are logged, the message first and
                    // then the throwable.
                    ErrorHandler.log("MyPushMessageReceiver", variable);
                    ErrorHandler.log("MyPushMessageReceiver", throwable);
                }

                @Override
                public void log(final String variable) {
                    ErrorHandler.log("MyPushMessageReceiver", variable);
                }

                @Override
                public void setTag(final String tag) {
                }
            };
            Logger.setLogger(context.getApplicationContext(), newLogger);
        }
    }

    private static boolean isMainProcess(final Context context) {
        final ActivityManager am =
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        final List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        final String mainProcessName = context.getPackageName();
        final int myPid = Process.myPid();
        for (final ActivityManager.RunningAppProcessInfo info : processInfos) {
            // Both the pid and the process name must match. A secondary process shares the package
            // prefix but has a name such as "pkg:push", so it fails the test.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                ErrorHandler.log("MyPushMessageReceiver", "push  true");
                return true;
            }
        }
        ErrorHandler.log("MyPushMessageReceiver", "push  false");
        return false;
    }

    /**
     * An empty or null identifier is returned without hashing. Any other value goes through
     * HashUtils.hash, so callers never see the stored UUID itself.
     */
    public static String getDeviceId2(final Context context){
        String id = loadDeviceId(context);
        if(TextUtils.isEmpty(id)){
            return id;
        }
        return HashUtils.hash(id);
    }

    // Returns the stored device UUID, creating and persisting one on first use.
    private static String loadDeviceId(final Context context) {
        final SharedPreferences preferences =context.getSharedPreferences("device_id.xml",
                Context.MODE_PRIVATE);
        final String id;
        // The stored value is parsed with UUID.fromString, which throws if the preference holds
        // anything other than a valid UUID string.
        String deviceId = preferences.getString("device_id", null);
        if (deviceId != null) {
            id = UUID.fromString(deviceId).toString();
        } else {
            UUID uuid;
            final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // getDeviceId can throw without the phone-state permission. The catch below then
                // falls back to a random UUID.
                final String tmDevice = tm.getDeviceId();
                if (tmDevice != null) {
                    // nameUUIDFromBytes is deterministic, so the same device identifier always
                    // maps to the same UUID, even if the preferences are cleared.
                    uuid = UUID.nameUUIDFromBytes(tmDevice.getBytes("utf8"));
                } else {
                    uuid = UUID.randomUUID();
                }
            } catch (final Exception e) {
                uuid = UUID.randomUUID();
            }
            // The value is saved with apply, which writes in the background. Later calls read it
            // from the in-memory preferences even before the write reaches disk.
            preferences.edit().putString("device_id", uuid.toString()).apply();
            id = uuid.toString();
        }
        return id;
    }
}
