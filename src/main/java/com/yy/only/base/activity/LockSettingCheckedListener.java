/*
 * Saves the lock on/off switch under a preference key read from a string resource. It also logs an
 * analytics event for enable or disable.
 */
package com.yy.only.base.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.storage.PrefStorage;

final class LockSettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final LockSettingActivity activity;

    LockSettingCheckedListener(LockSettingActivity lockSettingActivity) {
        this.activity = lockSettingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrefStorage.putBoolean(this.activity.getString(R.string.enable_lock_fun), isChecked);
        // Only turning the switch off sends the disable-lock broadcast. Turning it on just stores
        // the value.
        if (!isChecked) {
            this.activity.sendBroadcast(new Intent("com.yy.only.ACTION_DISABLE_LOCK"));
        }
        MobclickAgent.onEvent(BaseApplication.getAppContext(), !isChecked ? "disable_lock" : "enable_lock");
    }
}
