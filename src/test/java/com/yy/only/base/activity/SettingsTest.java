package com.yy.only.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;

import com.yy.only.base.R;
import com.yy.only.base.accessibility.AutoFixActivity;
import com.yy.only.base.config.Stubs;
import com.yy.only.base.storage.PrefStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void lockSwitchStoresItsStateAndBroadcastsOnlyWhenTurnedOff() {
        Switch lockSwitch = Robolectric.buildActivity(LockSettingActivity.class).setup().get().findViewById(R.id.sw_enable_lock);
        assertTrue(lockSwitch.isChecked());
        lockSwitch.setChecked(false);
        assertFalse(PrefStorage.getBoolean("enable_lock_fun", true));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.yy.only.ACTION_DISABLE_LOCK", broadcasts.get(0).getAction());
        lockSwitch.setChecked(true);
        assertTrue(PrefStorage.getBoolean("enable_lock_fun", false));
        assertEquals(1, broadcasts.size());
        assertEquals(List.of("disable_lock", "enable_lock"), Stubs.events());
    }

    @Test
    public void eachSettingsRowOpensItsScreenAndStewardAutoFixesWhereSupported() throws Exception {
        LockSettingActivity activity = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
        int[] rows = {R.id.row_close_other_lock, R.id.row_notification, R.id.row_shortcut, R.id.row_weather, R.id.row_steward};
        Class<?>[] screens = {CloseOtherLockScreenEntryActivity.class, NotificationSettingActivity.class,
                ShortcutSettingActivity.class, WeatherSettingActivity.class, CompatibleSettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), Stubs.nextScreen());
        }
        ShadowBuild.setManufacturer("HUAWEI");
        activity.findViewById(R.id.row_steward).performClick();
        assertEquals(AutoFixActivity.class.getName(), Stubs.nextScreen());
        assertEquals(List.of("close_other_lock", "stewardSettingClickCount", "stewardSettingClickCount"), Stubs.events());
    }

    @Test
    public void feedbackRowsOpenTheirScreenAndFinish() throws Exception {
        int[] rows = {R.id.row_close_other_lock, R.id.row_steward};
        Class<?>[] screens = {CloseOtherLockScreenEntryActivity.class, AutoFixActivity.class};
        for (int i = 0; i < rows.length; i++) {
            FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), Stubs.nextScreen());
            assertTrue(activity.isFinishing());
        }
        assertEquals(List.of("close_other_lock", "stewardSettingClickCount"), Stubs.events());
    }

    @Test
    public void feedbackFieldTurnsInputOnAtItsFirstFocusAndKeepsInViewWhileActive() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.feedbackField.setLayoutParams(new LinearLayout.LayoutParams(-1, 5000));
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        for (int i = 0; i < 2; i++) {
            activity.scrollView.scrollTo(0, 0);
            activity.feedbackField.clearFocus();
            activity.feedbackField.requestFocus();
            assertTrue(activity.inputActive);
            assertEquals(i == 0, shadowOf(keyboard).isSoftInputVisible());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.scrollView.getScrollY() > 0);
            keyboard.hideSoftInputFromWindow(activity.feedbackField.getWindowToken(), 0);
        }
    }
}
