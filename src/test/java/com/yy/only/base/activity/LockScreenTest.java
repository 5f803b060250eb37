package com.yy.only.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.config.Stubs;
import com.yy.only.base.diy.DiyElementView;
import com.yy.only.base.storage.PrefStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {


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
        PrefStorage.putBoolean("enable_lock_fun", false);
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


    private FingerPrintActivity activity;

    private FingerPrintActivity open(boolean unlock) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FingerPrintActivity.class).putExtra("KEY_SHOULD_UNLOCK", unlock);
        return activity = Robolectric.buildActivity(FingerPrintActivity.class, intent).setup().get();
    }

    private String hint() {
        return ((TextView) activity.findViewById(R.id.tv_fingerprint_hint)).getText().toString();
    }

    private ShadowFingerprintManager fingerprints() {
        return Shadow.extract(activity.getSystemService(FingerprintManager.class));
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void noMatchShowsErrorUntilRetryAndSuccessIsStoredThenUnlocks() {
        open(true);
        fingerprints().authenticationFails();
        idleFor(0);
        assertEquals(activity.getString(R.string.verify_failed_please_try_again), hint());
        assertEquals(R.drawable.fingerprint_verify_dialog_error, shadowOf(activity.dialogView.getBackground()).getCreatedFromResId());
        idleFor(1000);
        assertEquals(activity.getString(R.string.verify_the_fingerprint_and_unlock), hint());
        assertEquals(R.drawable.fingerprint_verfiy_dialog, shadowOf(activity.dialogView.getBackground()).getCreatedFromResId());
        fingerprints().authenticationSucceeds();
        idleFor(0);
        assertEquals(activity.getString(R.string.fingerprint_vertify_success), hint());
        assertTrue(PrefStorage.getBoolean("PREFERENCE_KEY_HAS_FINGER_PRINT", false));
        assertFalse(activity.isFinishing());
        idleFor(500);
        assertTrue(activity.isFinishing());
        assertEquals("com.yy.only.ACTION_UNLOCK_BY_USER", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void helpAndErrorCodesShowTheirTextAndLockoutEndsInADialog() {
        FingerPrintHandler handler = new FingerPrintHandler(open(false));
        handler.handleMessage(handler.obtainMessage(1003, 1, 0));
        assertEquals("请按紧指纹键", hint());
        handler.handleMessage(handler.obtainMessage(1002, 3, 0));
        assertEquals("识别超时", hint());
        idleFor(1000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        handler.handleMessage(handler.obtainMessage(1002, 7, 0));
        idleFor(1000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }
}
