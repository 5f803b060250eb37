/*
 * Runs one fingerprint authentication per resume and forwards each outcome to a FingerPrintHandler
 * as a message. onResume starts the scan with a fresh CancellationSignal and onPause cancels it,
 * so the sensor is released whenever the screen leaves the foreground. shouldUnlock comes from the
 * intent and is false by default. The static helpers let classes in the package set the hint or
 * send the unlock broadcast.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.yy.only.base.R;

/**
 * Verifies a fingerprint; a success is remembered, and unlocks when the caller asked for it.
 */
public class FingerPrintActivity extends Activity {

    boolean shouldUnlock;
    View dialogView;
    final Handler delayHandler = new Handler();
    private TextView hintView;
    private CancellationSignal cancellation;

    /**
     * Static so that classes in the package can write the private hint view.
     */
    static void showHintRes(FingerPrintActivity activity, int resId) {
        activity.hintView.setText(resId);
    }

    static void showHintText(FingerPrintActivity activity, String text) {
        activity.hintView.setText(text);
    }

    static void unlock(FingerPrintActivity activity) {
        // LockScreenActivity listens for this same action and finishes itself when it arrives.
        activity.sendBroadcast(new Intent("com.yy.only.ACTION_UNLOCK_BY_USER"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_print);
        shouldUnlock = getIntent().getBooleanExtra("KEY_SHOULD_UNLOCK", false);
        dialogView = findViewById(R.id.ll_fingerprint_dialog);
        hintView = findViewById(R.id.tv_fingerprint_hint);
    }

    @Override
    protected void onResume() {
        super.onResume();
        final FingerPrintHandler handler = new FingerPrintHandler(this);
        // A cancelled signal stays cancelled, so each resume needs a new one.
        cancellation = new CancellationSignal();
        getSystemService(FingerprintManager.class).authenticate(null, cancellation, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                // Success, failure, error and help become messages 1000 to 1003; error and help
                // pass their code in arg1.
                handler.sendEmptyMessage(1000);
            }

            @Override
            public void onAuthenticationFailed() {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence message) {
                handler.obtainMessage(1002, errorCode, 0).sendToTarget();
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence message) {
                handler.obtainMessage(1003, helpCode, 0).sendToTarget();
            }
        }, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancellation.cancel();
    }
}
