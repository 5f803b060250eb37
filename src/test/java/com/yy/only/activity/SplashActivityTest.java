package com.yy.only.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.yy.only.base.activity.AdActivity;
import com.yy.only.base.activity.MyActivity;
import com.yy.only.base.ad.model.AppAdModel;
import com.yy.only.base.config.Config;
import com.yy.only.base.config.Stubs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = "rx")
public class SplashActivityTest {

    private Config config;

    @Before
    public void setUp() throws Exception {
        config = Stubs.setUp();
        RxJavaHooks.setOnComputationScheduler(scheduler -> AndroidSchedulers.mainThread());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static String nextScreen() throws InterruptedException {
        return Stubs.nextActivity().getComponent().getClassName();
    }

    private static SplashActivity showAd(ActivityController<SplashActivity> controller) throws InterruptedException {
        SplashActivity activity = controller.setup().get();
        Stubs.waitFor(() -> activity.countdownContainer.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void nativeAdCountsDownThenOpensTheFirstAdWhoseAppIsNotInstalled() throws Exception {
        install("com.example.weather");
        SplashActivity activity = showAd(Robolectric.buildActivity(SplashActivity.class));
        assertNotNull(activity.nativeAdImage.getDrawable());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shown.add(activity.countdownText.getText().toString());
        }
        assertEquals(Arrays.asList("4", "3", "2", "1", "0"), shown);
        Intent next = Stubs.nextActivity();
        assertEquals(AdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.example.notes", ((AppAdModel) next.getSerializableExtra("KEY_AD")).getAppModel().getPackageName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyInstalledAppsOrARequestErrorOpenMain() throws Exception {
        for (String name : "weather notes music camera reader maps chess radio clock diary".split(" ")) {
            install("com.example." + name);
        }
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).get();
        activity.showInterstitialAd();
        assertEquals(MyActivity.class.getName(), nextScreen());
        config.server_url += "/missing";
        activity.showInterstitialAd();
        assertEquals(MyActivity.class.getName(), nextScreen());
    }

    @Test
    public void skipLeavesAtOnceAndAnAdClickLeavesOnReturn() throws Exception {
        config.ad_enable = false;
        showAd(Robolectric.buildActivity(SplashActivity.class)).countdownContainer.performClick();
        assertEquals(MyActivity.class.getName(), nextScreen());

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        SplashActivity activity = showAd(controller);
        activity.nativeAdImage.performClick();
        assertEquals(Intent.ACTION_VIEW, Stubs.nextActivity().getAction());
        controller.pause();
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.resume();
        assertEquals(MyActivity.class.getName(), nextScreen());
    }

    @Test
    public void bypassesAndMissingConfigGoStraightToMain() throws Exception {
        config.ad_enable = false;
        Intent diy = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).setAction("com.yy.only.action.DIY");
        Intent code = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("KEY_ACTION_CODE", 0);
        for (Intent intent : new Intent[] {diy, code, null}) {
            if (intent == null) {
                config.ad_cfg = null;
            }
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
            assertEquals(MyActivity.class.getName(), nextScreen());
            assertNull(activity.picassoTarget);
        }
    }

    @Test
    public void splashAdsOffGoesToTheInterstitialRequest() throws Exception {
        config.ad_splash_enable = false;
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(AdActivity.class.getName(), nextScreen());
    }

    @Test
    public void timeoutMovesOnOnlyWhileTheAdIsPending() throws Exception {
        config.ad_enable = false;
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        new SplashTimeoutTask(activity).run();
        assertEquals(MyActivity.class.getName(), nextScreen());
        activity.adPending = false;
        new SplashTimeoutTask(activity).run();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noAdReloadsOn501AndOtherwiseMovesOnOrDefersWhilePaused() throws Exception {
        config.ad_enable = false;
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        SplashActivity activity = showAd(controller);
        SplashAdListener listener = new SplashAdListener(activity);
        activity.picassoTarget = null;
        listener.onNoAD(501);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.picassoTarget);

        controller.pause();
        listener.onNoAD(3);
        assertTrue(activity.skipPending);
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.resume();
        assertEquals(MyActivity.class.getName(), nextScreen());
        listener.onNoAD(3);
        assertEquals(MyActivity.class.getName(), nextScreen());
        assertFalse(activity.isPaused);
    }
}
