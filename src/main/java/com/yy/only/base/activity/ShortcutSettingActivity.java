package com.yy.only.base.activity;

import android.app.Activity;

/**
 * Shortcut settings: a plain screen with its title.
 */
public class ShortcutSettingActivity extends Activity {
}
