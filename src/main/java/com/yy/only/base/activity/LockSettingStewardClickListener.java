/*
 * Opens the auto-fix screen when the device supports auto-fix, and otherwise the compatibility
 * settings screen. Both cases log the same analytics click count.
 */
package com.yy.only.base.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.accessibility.AutoFixActivity;
import com.yy.only.base.utils.CompatibilityUtils;

final class LockSettingStewardClickListener implements View.OnClickListener {
    final LockSettingActivity activity;

    LockSettingStewardClickListener(LockSettingActivity lockSettingActivity) {
        this.activity = lockSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        if (CompatibilityUtils.isAutoFixSupported()) {
            AutoFixActivity.launch();
        } else {
            LockSettingActivity.startSettingActivity(this.activity, CompatibleSettingActivity.class);
        }
        // Logged after either branch, so the count does not show which of the two screens was
        // opened.
        MobclickAgent.onEvent(BaseApplication.getAppContext(), "stewardSettingClickCount");
    }
}
