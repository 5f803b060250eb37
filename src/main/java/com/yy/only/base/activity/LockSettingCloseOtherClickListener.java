/*
 * Logs an analytics event, then opens the entry screen for closing other lock screens. It does
 * this through LockSettingActivity's startSettingActivity helper, the same helper the other
 * settings buttons use.
 */
package com.yy.only.base.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;

final class LockSettingCloseOtherClickListener implements View.OnClickListener {
    final LockSettingActivity activity;

    LockSettingCloseOtherClickListener(LockSettingActivity lockSettingActivity) {
        this.activity = lockSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(BaseApplication.getAppContext(), "close_other_lock");
        LockSettingActivity.startSettingActivity(this.activity, CloseOtherLockScreenEntryActivity.class);
    }
}
