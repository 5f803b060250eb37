/*
 * Lists the fixes this device supports and has not yet applied, and opens the settings page for
 * each. canAutoFix gates both the screen's rows and any outside caller. startAutoFix stores the
 * key as applied before opening the page, so a fix is offered only until it has been used once.
 * launch and startAutoFix start from the application context, which is why their intents carry the
 * new-task flag.
 */
package com.yy.only.base.accessibility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.storage.PrefStorage;
import com.yy.only.base.utils.CompatibilityUtils;

/**
 * The auto-fixer: opens the system page that fixes a known problem, once, where it knows the pages;
 * its screen offers a row for each fix not yet applied.
 */
public class AutoFixActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        addFix(rows, "KEY_AUTO_FIX_APPLY_NO_WINDOW_PERMISSION", R.string.open_flow_window_permission);
        addFix(rows, "KEY_AUTO_FIX_DISMISS_ERROR", R.string.compatibility_hint);
        setContentView(rows);
    }

    private void addFix(LinearLayout rows, String key, int titleRes) {
        // A row appears only while fixes are supported and its key is unset; if both keys are
        // already applied, the screen is empty.
        if (canAutoFix(key)) {
            TextView row = new TextView(this, null, 0, R.style.Row);
            row.setText(titleRes);
            row.setOnClickListener(v -> {
                // Storing the key and removing the row keep the screen in step with canAutoFix
                // without rebuilding it.
                startAutoFix(key, true);
                rows.removeView(row);
            });
            rows.addView(row);
        }
    }

    public static void launch() {
        Context context = BaseApplication.getAppContext();
        context.startActivity(new Intent(context, AutoFixActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean canAutoFix(String key) {
        return CompatibilityUtils.isAutoFixSupported() && !PrefStorage.getBoolean(key, false);
    }

    public static void startAutoFix(String key, boolean fromFixer) {
        PrefStorage.putBoolean(key, true);
        Context context = BaseApplication.getAppContext();
        Uri uri = Uri.parse("package:" + context.getPackageName());
        // The overlay key opens the draw-over-apps permission page; every other key falls back to
        // this app's details page.
        String action = "KEY_AUTO_FIX_APPLY_NO_WINDOW_PERMISSION".equals(key) ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        context.startActivity(new Intent(action, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
