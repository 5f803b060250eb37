package com.yy.only.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Switch;

import com.yy.only.base.R;
import com.yy.only.base.accessibility.AutoFixActivity;
import com.yy.only.base.storage.PrefStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LockSettingActivityTest {

    static List<String> events() {
        return ShadowLog.getLogsForTag("MobclickAgent").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    static String nextScreen() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void lockSwitchStoresItsStateAndBroadcastsOnlyWhenTurnedOff() {
        LockSettingActivity activity = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
        Switch lockSwitch = activity.findViewById(R.id.sw_enable_lock);
        assertTrue(lockSwitch.isChecked());
        lockSwitch.setChecked(false);
        assertFalse(PrefStorage.getBoolean("enable_lock_fun", true));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.yy.only.ACTION_DISABLE_LOCK", broadcasts.get(0).getAction());
        lockSwitch.setChecked(true);
        assertTrue(PrefStorage.getBoolean("enable_lock_fun", false));
        assertEquals(1, broadcasts.size());
        assertEquals(List.of("disable_lock", "enable_lock"), events());
    }

    @Test
    public void eachRowOpensItsScreenAndStewardAutoFixesWhereSupported() {
        LockSettingActivity activity = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
        int[] rows = {R.id.row_close_other_lock, R.id.row_notification, R.id.row_shortcut, R.id.row_weather, R.id.row_steward};
        Class<?>[] screens = {CloseOtherLockScreenEntryActivity.class, NotificationSettingActivity.class,
                ShortcutSettingActivity.class, WeatherSettingActivity.class, CompatibleSettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen());
        }
        ShadowBuild.setManufacturer("HUAWEI");
        activity.findViewById(R.id.row_steward).performClick();
        assertEquals(AutoFixActivity.class.getName(), nextScreen());
        assertEquals(List.of("close_other_lock", "stewardSettingClickCount", "stewardSettingClickCount"), events());
    }
}
