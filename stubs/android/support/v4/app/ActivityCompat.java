package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the old support library's ActivityCompat (no registry serves it): the platform call.
 */
public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Unlike the support library, there is no fallback below API 23; only the platform call is
        // made.
        activity.requestPermissions(permissions, requestCode);
    }
}
