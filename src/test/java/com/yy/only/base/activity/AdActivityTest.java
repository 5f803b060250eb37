package com.yy.only.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.ad.model.AppAdModel;
import com.yy.only.base.ad.model.AppModel;
import com.yy.only.base.config.Stubs;
import com.yy.only.base.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    @Test
    public void tapDownloadsAnAppNotInstalledOrOpensAnInstalledOneAndCloseGoesToMain() throws Exception {
        Stubs.setUp();
        AppModel app = new AppModel("com.example.notes", "Notes", "http://img.stub.example/icon/notes.png",
                "http://dl.stub.example/com.example.notes.apk");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class).putExtra("KEY_AD", new AppAdModel(app));
        AdActivity activity = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_ad_app_name);
        assertEquals("Notes", name.getText().toString());

        name.performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildIntentService(DownloadService.class, download).create().startCommand(0, 1);
        Intent install = Stubs.nextActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);

        ComponentName launcher = new ComponentName("com.example.notes", "com.example.notes.Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
        name.performClick();
        assertEquals(launcher, Stubs.nextActivity().getComponent());

        activity.findViewById(R.id.btn_close).performClick();
        assertEquals(MyActivity.class.getName(), Stubs.nextActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
