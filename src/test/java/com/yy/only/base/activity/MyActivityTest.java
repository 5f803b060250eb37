package com.yy.only.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.config.Stubs;
import com.yy.only.base.accessibility.AutoFixActivity;
import com.yy.only.base.storage.PrefStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    private static View banner() {
        return Robolectric.buildActivity(MyActivity.class).setup().get().findViewById(R.id.tv_compatibility_hint);
    }

    @Test
    public void bannerClickHidesItForGoodAndAutoFixesWhereSupported() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        View banner = banner();
        banner.performClick();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Stubs.nextActivity().getAction());
        assertFalse(AutoFixActivity.canAutoFix("KEY_AUTO_FIX_DISMISS_ERROR"));
        assertEquals(View.GONE, banner().getVisibility());
    }

    @Test
    public void bannerShowsHelpOnceFixedAndTheDialogCloseButtonEndsIt() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        PrefStorage.putBoolean("KEY_AUTO_FIX_DISMISS_ERROR", true);
        banner().performClick();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, Stubs.nextActivity()).setup().get();
        assertTrue(help.dialog.isShowing());
        TextView text = help.dialog.findViewById(R.id.tv_help);
        assertEquals(help.getString(R.string.help_compatibility), text.getText().toString());
        help.dialog.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(help.dialog.isShowing());
        assertTrue(help.isFinishing());
    }
}
