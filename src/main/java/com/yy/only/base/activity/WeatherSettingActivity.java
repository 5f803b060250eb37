package com.yy.only.base.activity;

import android.app.Activity;

/**
 * Weather settings: a plain screen with its title.
 */
public class WeatherSettingActivity extends Activity {
}
