package com.yy.only.base.accessibility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.LinearLayout;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.storage.PrefStorage;
import com.yy.only.base.utils.CompatibilityUtils;

/**
 * The auto-fixer: opens the system page that fixes a known problem, once per problem, on the
 * devices whose pages it knows. Its screen offers the fixes not yet applied.
 */
public class AutoFixActivity extends Activity {

    private static final String[] KEYS = {"KEY_AUTO_FIX_APPLY_NO_WINDOW_PERMISSION", "KEY_AUTO_FIX_DISMISS_ERROR"};
    private static final int[] TITLES = {R.string.fix_window_permission, R.string.fix_dismiss_error};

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
        String action = KEYS[0].equals(key) ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        context.startActivity(new Intent(action, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < KEYS.length; i++) {
            final String key = KEYS[i];
            Button button = new Button(this);
            button.setText(TITLES[i]);
            button.setEnabled(canAutoFix(key));
            button.setOnClickListener(v -> {
                startAutoFix(key, true);
                v.setEnabled(false);
            });
            list.addView(button);
        }
        setContentView(list);
    }
}
