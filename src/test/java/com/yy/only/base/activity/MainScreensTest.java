package com.yy.only.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.accessibility.AutoFixActivity;
import com.yy.only.base.ad.model.*;
import com.yy.only.base.config.Stubs;
import com.yy.only.base.service.DownloadService;
import com.yy.only.base.storage.PrefStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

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
        TextView text = help.dialog.findViewById(R.id.tv_help);
        assertEquals(help.getString(R.string.help_compatibility), text.getText().toString());
        help.dialog.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(help.dialog.isShowing());
        assertTrue(help.isFinishing());
    }

    @Test
    public void adTapDownloadsAnAppNotInstalledOrOpensAnInstalledOneAndCloseGoesToMain() throws Exception {
        Stubs.setUp();
        AppModel app = new AppModel("com.example.notes", "Notes", "http://img.stub.example/icon/notes.png",
                "http://dl.stub.example/com.example.notes.apk");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class).putExtra("KEY_AD", new AppAdModel(app));
        AdActivity activity = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_ad_app_name);
        assertEquals("Notes", name.getText().toString());
        name.performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(DownloadService.class, download).create().startCommand(0, 1);
        Intent install = Stubs.nextActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);

        ComponentName launcher = Stubs.install("notes");
        name.performClick();
        assertEquals(launcher, Stubs.nextActivity().getComponent());
        activity.findViewById(R.id.btn_close).performClick();
        assertEquals(MyActivity.class.getName(), Stubs.nextScreen());
        assertTrue(activity.isFinishing());
    }
}
