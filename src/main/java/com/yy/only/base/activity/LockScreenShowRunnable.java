/*
 * Shows the lock view when run, but only while the lock activity is still active and not
 * finishing. A delayed run after that point does nothing.
 */
package com.yy.only.base.activity;

import android.view.View;

final class LockScreenShowRunnable implements Runnable {
    final LockScreenActivity activity;

    LockScreenShowRunnable(LockScreenActivity lockScreenActivity) {
        this.activity = lockScreenActivity;
    }

    @Override
    public final void run() {
        if (this.activity.isActive && !this.activity.isFinishing()) {
            LockScreenActivity.showLockView(this.activity);
            // The content appears only after the lock view is shown.
            this.activity.contentView.setVisibility(View.VISIBLE);
        }
    }
}
