/*
 * Opens the auto-fix screen from the feedback page, logs an analytics click count, and finishes
 * the feedback activity so it is closed behind the new screen.
 */
package com.yy.only.base.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.accessibility.AutoFixActivity;

final class FeedbackStewardClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackStewardClickListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final void onClick(View view) {
        AutoFixActivity.launch();
        MobclickAgent.onEvent(BaseApplication.getAppContext(), "stewardSettingClickCount");
        this.activity.finish();
    }
}
