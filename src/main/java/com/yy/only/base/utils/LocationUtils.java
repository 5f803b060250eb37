/*
 * Gets one location for a listener from Android's LocationManager. It fails early when
 * coarse-location permission is not granted or no provider is enabled. It hands back the last
 * known fix when that fix is under ten minutes old, and otherwise registers for updates on the
 * main looper. Only one update listener is kept, in a static field, and stopLocation removes it.
 */
package com.yy.only.base.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;

/**
 * Gets a fix from Android's location service: the last known while fresh, else updates.
 */
public final class LocationUtils {

    private static final long FRESH_MILLIS = 10 * 60 * 1000;
    private static LocationListener updates;

    private static LocationManager manager() {
        return (LocationManager) BaseApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static void startLocation(LocationResultListener listener) {
        Context context = BaseApplication.getAppContext();
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listener.onLocationFailed(context.getString(R.string.location_no_permission));
            return;
        }
        LocationManager manager = manager();
        // The network provider is preferred; GPS is used only when network is off.
        String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                : manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
        if (provider == null) {
            listener.onLocationFailed(context.getString(R.string.location_no_provider));
            return;
        }
        Location last = manager.getLastKnownLocation(provider);
        // For example, a fix taken 9 minutes ago is reused, while one 11 minutes old leads to
        // requesting updates.
        if (last != null && TimeUtil.now() - last.getTime() < FRESH_MILLIS) {
            listener.onLocationReceived(last);
            return;
        }
        // Dropping any earlier registration keeps a single update listener alive.
        stopLocation();
        // Every update is forwarded to the listener until stopLocation is called.
        updates = listener::onLocationReceived;
        manager.requestLocationUpdates(provider, 0, 0, updates, Looper.getMainLooper());
    }

    public static void stopLocation() {
        if (updates != null) {
            manager().removeUpdates(updates);
            updates = null;
        }
    }
}
