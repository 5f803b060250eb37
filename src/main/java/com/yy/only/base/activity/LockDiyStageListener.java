/*
 * Tracks stage work on the DIY lock activity through its busy flag, which is set on start and
 * cleared on finish. A finish result of 4 also turns editing off.
 */
package com.yy.only.base.activity;

import com.yy.only.base.callback.LockDiyStageCallback;

final class LockDiyStageListener implements LockDiyStageCallback {
    final LockDiyActivity activity;

    LockDiyStageListener(LockDiyActivity lockDiyActivity) {
        this.activity = lockDiyActivity;
    }

    @Override
    public final void onStart() {
        this.activity.busy = true;
    }

    @Override
    public final void onFinish(int result) {
        this.activity.busy = false;
        if (result == 4) {
            LockDiyActivity.setEditable(this.activity, false);
        }
    }
}
