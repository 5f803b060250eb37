/*
 * Static typed get and put wrappers over the private SharedPreferences file named prefs, fetched
 * from the application context on each call.
 */
package com.yy.only.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.only.base.BaseApplication;

/**
 * The app's settings and small state, kept in one SharedPreferences file.
 */
public final class PrefStorage {

    private static SharedPreferences prefs() {
        return BaseApplication.getAppContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // already sees the value.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
