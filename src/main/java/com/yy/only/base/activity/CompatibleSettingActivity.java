package com.yy.only.base.activity;

import android.app.Activity;

/**
 * Compatibility settings: a plain screen with its title.
 */
public class CompatibleSettingActivity extends Activity {
}
