package com.yy.only;

import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.yy.only.base.config.Stubs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.time.Duration;

/**
 * The app's start in its host here (not a test; the default test run leaves it out): the stub
 * server as http proxy, the manifest's launcher activity, then each screen the app opens, until
 * nothing new opens for 8 seconds. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Stubs.setUp();
        Intent intent = getApplication().getPackageManager()
                .getLaunchIntentForPackage(getApplication().getPackageName());
        // Each round lasts 50 ms, and quiet counts the rounds since something last opened. 160
        // rounds make the 8 seconds.
        for (int quiet = 0; quiet < 160; quiet++) {
            if (intent != null) {
                quiet = 0;
                System.out.println("opens: " + intent);
                // Only this app's own activities are built; other intents are just printed.
                if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(getApplication().getPackageName())) {
                    Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
                }
            }
            // Advances the main looper's clock and also waits in real time, so work on other
            // threads can answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            // Null when nothing new was started.
            intent = shadowOf(getApplication()).getNextStartedActivity();
        }
        System.out.println("rests");
    }
}
