package com.yy.only.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.storage.PrefStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FingerPrintActivityTest {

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
