/*
 * Opens the weather settings screen from the lock settings page by passing its class to
 * startSettingActivity.
 */
package com.yy.only.base.activity;

import android.view.View;

final class LockSettingWeatherClickListener implements View.OnClickListener {
    final LockSettingActivity activity;

    LockSettingWeatherClickListener(LockSettingActivity lockSettingActivity) {
        this.activity = lockSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        LockSettingActivity.startSettingActivity(this.activity, WeatherSettingActivity.class);
    }
}
