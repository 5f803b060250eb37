/*
 * Handles a tap on the compatibility hint. It records that the hint was clicked and hides the hint
 * view. It then starts auto-fix when possible, or otherwise shows the compatibility help.
 */
package com.yy.only.base.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.accessibility.AutoFixActivity;
import com.yy.only.base.storage.PrefStorage;

final class MyActivityCompatibilityClickListener implements View.OnClickListener {
    final MyActivity activity;
    /**
     * The hint view that onClick hides; it is given at construction rather than taken from the
     * click.
     */
    final View view;

    MyActivityCompatibilityClickListener(MyActivity myActivity, View view) {
        this.activity = myActivity;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        PrefStorage.putBoolean("PREFS_KEY_DID_CLICK_SETTING_FOR_COMPATIBILITY_HINT", true);
        this.view.setVisibility(View.GONE);
        if (AutoFixActivity.canAutoFix("KEY_AUTO_FIX_DISMISS_ERROR")) {
            AutoFixActivity.startAutoFix("KEY_AUTO_FIX_DISMISS_ERROR", false);
            // The banner click is logged only on the auto-fix path.
            MobclickAgent.onEvent(BaseApplication.getAppContext(), "bannerClickCount");
            return;
        }
        HelpActivity.showCompatibilityHelp(this.activity);
    }
}
