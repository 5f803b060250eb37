package com.yy.only.base.config;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.*;
import android.location.Location;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.*;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import server.StubServer;

/**
 * Test support: the stub server in-process as the http proxy, a fresh config, and waiting for
 * background work that answers on the main looper.
 */
public final class Stubs {

    /**
     * Static, so the stub server starts once per class loader and later tests reuse it and its
     * port.
     */
    private static HttpServer server;

    /** Starts the stub server (once per sandbox), points the http proxy at it, rereads the config. */
    public static Config setUp() throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port; the port actually used is read back from
            // getAddress below.
            server = StubServer.start(0);
        }
        // HttpURLConnection reads these proxy properties, so requests to any host, the .example
        // ones included, reach the stub server.
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // Cleared so getInstance rereads the config rather than handing back one a previous test
        // changed (server_url, for one).
        ConfigManager.instance = null;
        return ConfigManager.getInstance().config;
    }

    /** Runs the main looper in 10 ms steps until the condition holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        // The condition is checked before any idling; 1000 steps of 10 ms give the 10 s limit.
        for (int i = 0; i < 1000 && !met; i++) {
            // idleFor runs posted main-looper work and moves the looper clock on; the real sleep
            // gives background threads time to post their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    /** Lets the app locate: permission, a network provider and a fresh fix at that place. */
    public static void locateAt(double latitude, double longitude) {
        shadowOf(getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager manager = getApplication().getSystemService(android.location.LocationManager.class);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(android.location.LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // A new Location has time 0; this gives the fix the current time.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    /** Installs com.example.NAME with a launcher activity, which it returns. */
    public static ComponentName install(String name) {
        ComponentName launcher = new ComponentName("com.example." + name, "com.example." + name + ".Main");
        ShadowPackageManager packages = shadowOf(getApplication().getPackageManager());
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
        return launcher;
    }

    /** The next screen the app starts, waiting for it. */
    public static Intent nextActivity() throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the array keeps the one the
        // lambda saw.
        waitFor(() -> (next[0] = shadowOf(getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The analytics events logged so far. */
    public static List<String> events() {
        return ShadowLog.getLogsForTag("MobclickAgent").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** The class name of the next screen the app starts, waiting for it. */
    public static String nextScreen() throws InterruptedException {
        return nextActivity().getComponent().getClassName();
    }
}
