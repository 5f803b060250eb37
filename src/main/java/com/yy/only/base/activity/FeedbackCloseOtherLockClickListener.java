/*
 * Handles a click on the feedback screen. It logs an analytics event, opens the entry screen for
 * closing other lock screens, and then finishes the feedback activity.
 */
package com.yy.only.base.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;

final class FeedbackCloseOtherLockClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackCloseOtherLockClickListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(BaseApplication.getAppContext(), "close_other_lock");
        Intent intent = new Intent(this.activity, CloseOtherLockScreenEntryActivity.class);
        this.activity.startActivity(intent);
        // Called after the new screen is started, so the feedback activity is removed and not
        // returned to from the next screen.
        this.activity.finish();
    }
}
