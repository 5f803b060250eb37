/*
 * Opens the notification settings screen from the lock settings page by passing its class to
 * LockSettingActivity's startSettingActivity helper.
 */
package com.yy.only.base.activity;

import android.view.View;

final class LockSettingNotificationClickListener implements View.OnClickListener {
    final LockSettingActivity activity;

    LockSettingNotificationClickListener(LockSettingActivity lockSettingActivity) {
        this.activity = lockSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        LockSettingActivity.startSettingActivity(this.activity, NotificationSettingActivity.class);
    }
}
