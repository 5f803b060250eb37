package com.yy.only.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.base.R;
import com.yy.only.base.config.Stubs;
import com.yy.only.base.diy.DiyElementView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {

    private static Intent screenOff() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void broadcast(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenOffOpensItAndResumedItShowsThePageUntilUnlockOrDisable() throws Exception {
        Stubs.setUp();
        ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class, screenOff());
        LockScreenActivity activity = controller.create().start().get();
        new LockScreenShowRunnable(activity).run();
        assertEquals(View.INVISIBLE, activity.contentView.getVisibility());
        controller.resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.contentView.getVisibility());
        assertTrue(((ViewGroup) activity.contentView).getChildAt(0) instanceof DiyElementView);
        broadcast("com.yy.only.ACTION_UNLOCK_BY_USER");
        assertTrue(activity.isFinishing());
        activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        broadcast("com.yy.only.ACTION_DISABLE_LOCK");
        assertTrue(activity.isFinishing());
        com.yy.only.base.storage.PrefStorage.putBoolean("enable_lock_fun", false);
        assertNull(screenOff());
    }

    @Test
    public void fixBannerOpensOverlaySettingsTwiceThenHelpReportsAndCloses() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        for (int i = 0; i < 3; i++) {
            LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
            activity.findViewById(R.id.tv_lock_fix).performClick();
            assertTrue(activity.isFinishing());
            if (i < 2) {
                assertEquals(MaskActivity.class.getName(), Stubs.nextScreen());
                assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", Stubs.nextActivity().getAction());
                assertEquals(activity.getString(R.string.lock_error_msg), ShadowToast.getTextOfLatestToast());
                assertEquals(R.anim.no_animation, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
                assertNull(screenOff());
            } else {
                assertEquals(HelpActivity.class.getName(), Stubs.nextScreen());
                String events = Stubs.events().toString();
                assertTrue(events.contains("floatwindow_show_exception2 {"));
                assertTrue(events.contains("device_model=" + android.os.Build.MODEL));
            }
        }
    }
}
