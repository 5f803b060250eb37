/*
 * Builds the feedback form and hands its clicks and focus changes to separate listener classes
 * that receive this activity. Those helpers reach back through the package-visible fields, the
 * static refreshInput and activateInput.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;

import com.yy.only.base.R;

/**
 * Feedback: shortcuts to closing other lock screens and to the auto-fixer, and the feedback field.
 */
public class FeedbackActivity extends Activity {

    /**
     * Set by activateInput; nothing here resets it.
     */
    boolean inputActive;
    ScrollView scrollView;
    EditText feedbackField;

    static void refreshInput(FeedbackActivity activity) {
        // Posted so the scroll uses the field's bottom after the pending layout pass, for example
        // once the keyboard has resized the window.
        activity.scrollView.post(() -> activity.scrollView.smoothScrollTo(0, activity.feedbackField.getBottom()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        scrollView = findViewById(R.id.sv_feedback);
        feedbackField = findViewById(R.id.et_feedback);
        findViewById(R.id.row_close_other_lock).setOnClickListener(new FeedbackCloseOtherLockClickListener(this));
        findViewById(R.id.row_steward).setOnClickListener(new FeedbackStewardClickListener(this));
        feedbackField.setOnFocusChangeListener(new FeedbackFocusChangeListener(this));
    }

    void activateInput() {
        inputActive = true;
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(feedbackField, InputMethodManager.SHOW_IMPLICIT);
    }
}
