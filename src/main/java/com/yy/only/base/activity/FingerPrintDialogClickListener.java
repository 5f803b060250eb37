/*
 * Handles the fingerprint dialog button. It dismisses the dialog, unlocks first only when the
 * activity's shouldUnlock flag is set, and finishes the activity in every case.
 */
package com.yy.only.base.activity;

import android.content.DialogInterface;

final class FingerPrintDialogClickListener implements DialogInterface.OnClickListener {
    final FingerPrintActivity activity;

    FingerPrintDialogClickListener(FingerPrintActivity fingerPrintActivity) {
        this.activity = fingerPrintActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        if (this.activity.shouldUnlock) {
            FingerPrintActivity.unlock(this.activity);
        }
        this.activity.finish();
    }
}
