package com.yy.only.base.activity;

import android.app.Activity;

/**
 * Where other lock screens are turned off: a plain screen with its title.
 */
public class CloseOtherLockScreenEntryActivity extends Activity {
}
