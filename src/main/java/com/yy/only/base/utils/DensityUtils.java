/*
 * Multiplies by the system display density and rounds; for example, 10 dp at density 1.5 gives 15
 * px.
 */
package com.yy.only.base.utils;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels.
 */
public final class DensityUtils {

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
