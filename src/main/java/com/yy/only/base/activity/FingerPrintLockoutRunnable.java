/*
 * Shows a lockout alert on the handler's activity. The alert cannot be cancelled, so it closes
 * only through its OK button, whose click listener is built for that activity.
 */
package com.yy.only.base.activity;

import android.app.AlertDialog;

import com.yy.only.base.R;

/**
 * Tells the user that the fingerprint sensor is locked out.
 */
final class FingerPrintLockoutRunnable implements Runnable {
    final FingerPrintHandler handler;

    FingerPrintLockoutRunnable(FingerPrintHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(handler.activity).setMessage(R.string.fingerprint_locked_out)
                .setPositiveButton(android.R.string.ok, new FingerPrintDialogClickListener(handler.activity))
                .setCancelable(false).show();
    }
}
