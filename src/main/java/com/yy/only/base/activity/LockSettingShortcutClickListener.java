/*
 * Opens the shortcut settings screen from the lock settings page by passing its class to
 * startSettingActivity.
 */
package com.yy.only.base.activity;

import android.view.View;

final class LockSettingShortcutClickListener implements View.OnClickListener {
    final LockSettingActivity activity;

    LockSettingShortcutClickListener(LockSettingActivity lockSettingActivity) {
        this.activity = lockSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        LockSettingActivity.startSettingActivity(this.activity, ShortcutSettingActivity.class);
    }
}
