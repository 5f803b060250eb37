package com.yy.only.base.activity;

import android.app.Activity;

/**
 * Notification settings: a plain screen with its title.
 */
public class NotificationSettingActivity extends Activity {
}
