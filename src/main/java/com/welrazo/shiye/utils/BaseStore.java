/*
 * Holds one app-wide SharedPreferences file for string values. init must run before any other
 * method, since they all use the static field it sets.
 */
package com.welrazo.shiye.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences file opened once by init (MyApplicationLike); UserStore keeps its values here.
 */
public class BaseStore {
    private static SharedPreferences preferences;

    public static void init(Context context, String name) {
        // The application context is used so the static field does not hold on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, and the new value can be read at once.
        preferences.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
