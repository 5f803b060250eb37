package com.yy.only.base.utils;

import android.util.Log;

/**
 * Debug messages, written to the log.
 */
public final class DebugLog {

    /**
     * Uses the tag "DebugLog", at debug level.
     */
    public static void log(String message) {
        log("DebugLog", message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
