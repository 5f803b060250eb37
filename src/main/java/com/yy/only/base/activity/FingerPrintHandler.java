/*
 * Turns fingerprint results, posted to this handler as messages, into hint text and dialog styling
 * on the fingerprint activity. The message code picks the branch, and arg1 carries the sensor's
 * error or help code. Follow-up steps are posted on the activity's delayHandler as runnables, and
 * each runnable holds this handler to reach the activity. A success stores that a fingerprint was
 * verified, then unlocks and finishes after 500 ms. A mismatch shows the error background and
 * brings back the normal prompt after 1000 ms. Lockout errors schedule the lockout runnable after
 * 1000 ms.
 */
package com.yy.only.base.activity;

import static android.hardware.fingerprint.FingerprintManager.*;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.yy.only.base.R;
import com.yy.only.base.storage.PrefStorage;

final class FingerPrintHandler extends Handler {
    final FingerPrintActivity activity;

    FingerPrintHandler(FingerPrintActivity fingerPrintActivity) {
        this.activity = fingerPrintActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        // Passed to showHintText as the empty string when arg1 matches none of the listed codes.
        String hint = "";
        Log.d("czc", "msg: " + message.what + " ,arg1: " + message.arg1);
        switch (message.what) {
            // verification succeeded
            case 1000:
                FingerPrintActivity.showHintRes(this.activity, R.string.fingerprint_vertify_success);
                // Recorded in preferences as soon as verification succeeds, before the delayed
                // unlock runs.
                PrefStorage.putBoolean("PREFERENCE_KEY_HAS_FINGER_PRINT", true);
                // The 500 ms delay keeps the success hint in view briefly before
                // FingerPrintSuccessRunnable unlocks and finishes.
                this.activity.delayHandler.postDelayed(new FingerPrintSuccessRunnable(this), 500);
                return;
            // fingerprint not matched
            case 1001:
                FingerPrintActivity.showHintRes(this.activity, R.string.verify_failed_please_try_again);
                this.activity.dialogView.setBackground(this.activity.getDrawable(R.drawable.fingerprint_verify_dialog_error));
                // FingerPrintRetryRunnable restores the normal prompt and background one second
                // later, so the error state shows only briefly.
                this.activity.delayHandler.postDelayed(new FingerPrintRetryRunnable(this), 1000);
                return;
            // error reported by the sensor
            case 1002:
                switch (message.arg1) {
                    case FINGERPRINT_ERROR_HW_UNAVAILABLE:
                        hint = "硬件暂不可用,请稍后再试";
                        break;
                    case FINGERPRINT_ERROR_UNABLE_TO_PROCESS:
                        hint = "无法识别";
                        break;
                    case FINGERPRINT_ERROR_TIMEOUT:
                        hint = "识别超时";
                        break;
                    case FINGERPRINT_ERROR_NO_SPACE:
                    // These two share one message and are the only codes that schedule the lockout
                    // runnable below.
                    case FINGERPRINT_ERROR_LOCKOUT:
                        hint = "过于频繁操作指纹键,30s后重试";
                        break;
                    case FINGERPRINT_ERROR_CANCELED:
                        hint = "已取消指纹验证";
                        break;
                }
                // The hint is shown for every error code, including lockout, before any follow-up
                // is scheduled.
                FingerPrintActivity.showHintText(this.activity, hint);
                if (message.arg1 == FINGERPRINT_ERROR_LOCKOUT || message.arg1 == FINGERPRINT_ERROR_NO_SPACE) {
                    this.activity.delayHandler.postDelayed(new FingerPrintLockoutRunnable(this), 1000);
                    return;
                }
                return;
            // help hint from the sensor
            case 1003:
                // Insufficient and dirty share a message; unlisted codes fall through with no text set.
                switch (message.arg1) {
                    case FINGERPRINT_ACQUIRED_PARTIAL:
                        hint = "请按紧指纹键";
                        break;
                    case FINGERPRINT_ACQUIRED_INSUFFICIENT:
                    case FINGERPRINT_ACQUIRED_IMAGER_DIRTY:
                        hint = "请确定指纹键是否干净";
                        break;
                    case FINGERPRINT_ACQUIRED_TOO_SLOW:
                        hint = "请把手指放置在指纹键上";
                        break;
                    case FINGERPRINT_ACQUIRED_TOO_FAST:
                        hint = "请不要这么快就离开指纹键";
                        break;
                }
                FingerPrintActivity.showHintText(this.activity, hint);
                return;
            default:
                return;
        }
    }
}
