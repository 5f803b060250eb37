/*
 * Checks installation by asking the package manager for the package's info: success means
 * installed, and NameNotFoundException means not installed.
 */
package com.yy.only.base.utils;

import android.content.pm.PackageManager;

import com.yy.only.base.BaseApplication;

/**
 * Questions about installed packages.
 */
public final class PackageUtils {

    public static boolean isAppInstalled(String packageName) {
        try {
            BaseApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
