/*
 * Activates the feedback input on its first focus gain and refreshes the input on any focus change
 * while the input is active.
 */
package com.yy.only.base.activity;

import android.view.View;

final class FeedbackFocusChangeListener implements View.OnFocusChangeListener {
    final FeedbackActivity activity;

    FeedbackFocusChangeListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (!this.activity.inputActive) {
                this.activity.activateInput();
            }
        }
        // Checked again after activation, so the first focus gain both activates and refreshes the
        // input.
        if (this.activity.inputActive) {
            FeedbackActivity.refreshInput(this.activity);
        }
    }
}
