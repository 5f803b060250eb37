package com.yy.only.base.utils;

import android.location.Location;

/**
 * Receives a location fix, or why none could be had.
 */
public interface LocationResultListener {
    /**
     * May be called many times while updates run, on the main thread.
     */
    void onLocationReceived(Location location);

    void onLocationFailed(String message);
}
