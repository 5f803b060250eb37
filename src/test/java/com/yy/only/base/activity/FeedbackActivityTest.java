package com.yy.only.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.yy.only.base.R;
import com.yy.only.base.accessibility.AutoFixActivity;
import com.yy.only.base.config.Stubs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private static FeedbackActivity open() {
        return Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @Test
    public void rowsOpenTheirScreenAndFinish() throws Exception {
        FeedbackActivity activity = open();
        activity.findViewById(R.id.row_close_other_lock).performClick();
        assertEquals(CloseOtherLockScreenEntryActivity.class.getName(), Stubs.nextScreen());
        assertTrue(activity.isFinishing());
        activity = open();
        activity.findViewById(R.id.row_steward).performClick();
        assertEquals(AutoFixActivity.class.getName(), Stubs.nextScreen());
        assertTrue(activity.isFinishing());
        assertEquals("[close_other_lock, stewardSettingClickCount]", Stubs.events().toString());
    }

    @Test
    public void fieldTurnsInputOnAtItsFirstFocusAndKeepsInViewWhileActive() {
        FeedbackActivity activity = open();
        activity.feedbackField.setLayoutParams(new LinearLayout.LayoutParams(-1, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertFalse(activity.inputActive);
        activity.feedbackField.requestFocus();
        assertTrue(activity.inputActive);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.scrollView.getScrollY() > 0);

        keyboard.hideSoftInputFromWindow(activity.feedbackField.getWindowToken(), 0);
        activity.scrollView.scrollTo(0, 0);
        activity.feedbackField.clearFocus();
        activity.feedbackField.requestFocus();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.scrollView.getScrollY() > 0);
    }
}
