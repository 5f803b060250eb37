/*
 * Runs 500 ms after a successful verification. It unlocks only when the activity's shouldUnlock
 * flag is set, then finishes the activity in both cases.
 */
package com.yy.only.base.activity;

final class FingerPrintSuccessRunnable implements Runnable {
    final FingerPrintHandler handler;

    FingerPrintSuccessRunnable(FingerPrintHandler fingerPrintHandler) {
        this.handler = fingerPrintHandler;
    }

    @Override
    public final void run() {
        if (this.handler.activity.shouldUnlock) {
            FingerPrintActivity.unlock(this.handler.activity);
        }
        this.handler.activity.finish();
    }
}
