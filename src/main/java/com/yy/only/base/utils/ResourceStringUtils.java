/*
 * Thin wrappers over resources: a string by id from a given context, and the ad_allowed boolean
 * from the application's resources. This ad switch comes from a resource, not from config.json.
 */
package com.yy.only.base.utils;

import android.content.Context;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;

/**
 * Reads the app's strings and switches from its resources.
 */
public final class ResourceStringUtils {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static boolean isAdAllowed() {
        return BaseApplication.getAppContext().getResources().getBoolean(R.bool.ad_allowed);
    }
}
