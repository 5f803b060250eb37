package com.yy.only.base.utils;

import android.os.Build;

import java.util.Arrays;
import java.util.Locale;

/**
 * Which devices the auto-fixer knows the permission pages of.
 */
public final class CompatibilityUtils {

    public static boolean isAutoFixSupported() {
        // Locale.US keeps lowercasing stable under locales with their own case rules, such as
        // Turkish.
        return Arrays.asList("xiaomi", "huawei", "oppo", "vivo", "meizu").contains(Build.MANUFACTURER.toLowerCase(Locale.US));
    }
}
