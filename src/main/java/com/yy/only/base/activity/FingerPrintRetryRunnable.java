/*
 * Restores the fingerprint prompt text and the normal dialog background after a failed match. This
 * undoes the error state that FingerPrintHandler set one second earlier.
 */
package com.yy.only.base.activity;

import com.yy.only.base.R;

final class FingerPrintRetryRunnable implements Runnable {
    final FingerPrintHandler handler;

    FingerPrintRetryRunnable(FingerPrintHandler fingerPrintHandler) {
        this.handler = fingerPrintHandler;
    }

    @Override
    public final void run() {
        FingerPrintActivity.showHintRes(this.handler.activity, R.string.verify_the_fingerprint_and_unlock);
        this.handler.activity.dialogView.setBackground(this.handler.activity.getDrawable(R.drawable.fingerprint_verfiy_dialog));
    }
}
