/*
 * Binds the lock switch to a stored preference and gives each settings row its own listener class
 * built with this activity. The row listeners can use the static startSettingActivity to open a
 * screen from that activity.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;

import com.yy.only.base.R;
import com.yy.only.base.storage.PrefStorage;

/**
 * Lock settings: the lock switch and the rows that open the other settings screens.
 */
public class LockSettingActivity extends Activity {

    static void startSettingActivity(Activity activity, Class<? extends Activity> screen) {
        // A plain explicit intent started from an activity, so no new-task flag is needed.
        activity.startActivity(new Intent(activity, screen));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_setting);
        Switch lockSwitch = findViewById(R.id.sw_enable_lock);
        // The preference key is the string resource's text, and an unset value reads as on, so the
        // lock starts enabled.
        lockSwitch.setChecked(PrefStorage.getBoolean(getString(R.string.enable_lock_fun), true));
        lockSwitch.setOnCheckedChangeListener(new LockSettingCheckedListener(this));
        findViewById(R.id.row_close_other_lock).setOnClickListener(new LockSettingCloseOtherClickListener(this));
        findViewById(R.id.row_notification).setOnClickListener(new LockSettingNotificationClickListener(this));
        findViewById(R.id.row_shortcut).setOnClickListener(new LockSettingShortcutClickListener(this));
        findViewById(R.id.row_steward).setOnClickListener(new LockSettingStewardClickListener(this));
        findViewById(R.id.row_weather).setOnClickListener(new LockSettingWeatherClickListener(this));
    }
}
