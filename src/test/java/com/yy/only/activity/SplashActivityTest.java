/*
 * Robolectric tests of the splash screen: its countdown and native ad, skipping and ad clicks,
 * bypass intents, and the timeout and no-ad paths. Each test starts from the config that
 * Stubs.setUp returns and edits its fields to switch ads off or break the server URL.
 * Computation-scheduler work is moved onto the main looper, so idling the shadow looper runs it.
 * Stubs.nextScreen and Stubs.nextActivity read the next started activity, and noScreenFor checks
 * that none was started.
 */
package com.yy.only.activity;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.yy.only.base.activity.*;
import com.yy.only.base.ad.model.AppAdModel;
import com.yy.only.base.config.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.*;

import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = "rx")
public class SplashActivityTest {

    private static final String MAIN = MyActivity.class.getName();
    private Config config;

    @Before
    public void setUp() throws Exception {
        config = Stubs.setUp();
        // Work the code under test puts on the RxJava computation scheduler now runs on the main
        // looper, where shadow-looper idling drives it.
        RxJavaHooks.setOnComputationScheduler(scheduler -> AndroidSchedulers.mainThread());
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the hook does not carry into the next test.
        RxJavaHooks.reset();
    }

    private static SplashActivity showAd(ActivityController<SplashActivity> controller) throws InterruptedException {
        SplashActivity activity = controller.setup().get();
        // The countdown container turning visible marks the ad as shown.
        Stubs.waitFor(() -> activity.countdownContainer.getVisibility() == View.VISIBLE);
        return activity;
    }

    private static void noScreenFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // Null means no activity was started during the idle time.
        assertNull(shadowOf(getApplication()).getNextStartedActivity());
    }

    @Test
    public void nativeAdCountsDownThenOpensTheFirstAdWhoseAppIsNotInstalledAndOnlyInstalledAppsOrARequestErrorOpenMain() throws Exception {
        // Only the weather stub counts as installed here.
        Stubs.install("weather");
        SplashActivity activity = showAd(Robolectric.buildActivity(SplashActivity.class));
        assertNotNull(activity.nativeAdImage.getDrawable());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Each idle second ticks the countdown by one, giving 4 down to 0.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shown.add(activity.countdownText.getText().toString());
        }
        assertEquals(List.of("4", "3", "2", "1", "0"), shown);
        Intent next = Stubs.nextActivity();
        assertEquals(AdActivity.class.getName(), next.getComponent().getClassName());
        // The ad opened is for notes, the first ad app that is not installed.
        assertEquals("com.example.notes", ((AppAdModel) next.getSerializableExtra("KEY_AD")).getAppModel().getPackageName());
        assertTrue(activity.isFinishing());
        // With every ad app installed no ad is left to show, so the splash falls back to the main
        // screen.
        for (String name : "notes music camera reader maps chess radio clock diary".split(" ")) {
            Stubs.install(name);
        }
        activity.showInterstitialAd();
        assertEquals(MAIN, Stubs.nextScreen());
        // A broken server path makes the ad request fail, which also ends on the main screen.
        config.server_url += "/missing";
        activity.showInterstitialAd();
        assertEquals(MAIN, Stubs.nextScreen());
    }

    @Test
    public void skipLeavesAtOnceAndAnAdClickLeavesOnReturn() throws Exception {
        config.ad_enable = false;
        // A click on the countdown skips straight to main, and no second screen follows in the
        // next five seconds.
        showAd(Robolectric.buildActivity(SplashActivity.class)).countdownContainer.performClick();
        assertEquals(MAIN, Stubs.nextScreen());
        noScreenFor(5);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        showAd(controller).nativeAdImage.performClick();
        assertEquals(Intent.ACTION_VIEW, Stubs.nextActivity().getAction());
        // After an ad click, leaving for main waits while the splash is paused and happens once it
        // resumes, and only once.
        controller.pause();
        noScreenFor(0);
        controller.resume();
        assertEquals(MAIN, Stubs.nextScreen());
        controller.pause().resume();
        noScreenFor(5);
    }

    @Test
    public void bypassesAndMissingConfigGoToMainOnceAndSplashAdsOffToTheAdRequest() throws Exception {
        Intent diy = new Intent().setAction("com.yy.only.action.DIY");
        Intent code = new Intent().putExtra("KEY_ACTION_CODE", 0);
        config.ad_enable = false;
        // A DIY action, an action-code extra and a missing ad config each bypass the ad and reach
        // main once, without creating an image target.
        for (Intent intent : new Intent[] {diy, code, null}) {
            // Only the last pass, the one with no intent, clears the ad config.
            config.ad_cfg = intent == null ? null : config.ad_cfg;
            ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
            assertEquals(MAIN, Stubs.nextScreen());
            assertNull(controller.get().picassoTarget);
            noScreenFor(2);
        }
        config.ad_enable = true;
        // With ads on but splash ads off, the splash goes straight to the ad screen.
        config.ad_splash_enable = false;
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(AdActivity.class.getName(), Stubs.nextScreen());
    }

    @Test
    public void timeoutActsOnlyWhilePendingAndNoAdReloadsOn501ElseMovesOnOrDefers() throws Exception {
        config.ad_enable = false;
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        SplashActivity activity = controller.create().get();
        // The timeout moves on to main; after that a no-ad reply does nothing, since no ad is
        // pending.
        new SplashTimeoutTask(activity).run();
        assertEquals(MAIN, Stubs.nextScreen());
        SplashAdListener listener = new SplashAdListener(activity);
        listener.onNoAD(501);
        controller.start().postCreate(null).resume();
        noScreenFor(0);
        assertNull(activity.picassoTarget);

        activity.adPending = true;
        // With an ad pending, code 501 reloads, which shows as an image target being created.
        listener.onNoAD(501);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.picassoTarget);
        activity.adPending = true;
        // Any other code waits while paused and goes to main on resume, once.
        controller.pause();
        listener.onNoAD(3);
        noScreenFor(0);
        controller.resume();
        assertEquals(MAIN, Stubs.nextScreen());
        controller.pause().resume();
        noScreenFor(2);
        activity.adPending = true;
        // While resumed, the same code goes to main at once.
        listener.onNoAD(3);
        assertEquals(MAIN, Stubs.nextScreen());
    }
}
