/*
 * Responds to the lock screen's window-permission error button by taking one of two paths. Path
 * one applies on Android 6.0 or later when overlay permission is missing, for the first two clicks
 * counted in preferences. It disables the activity launcher, opens the system overlay-permission
 * screen behind a guiding mask, and closes the lock screen without animation. Path two covers
 * every other case. It starts auto-fix when that is available, or else shows the floating-window
 * help. It then reports the device model and system version and lets the activity handle the
 * error.
 */
package com.yy.only.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.yy.only.base.R;
import com.yy.only.base.accessibility.AutoFixActivity;
import com.yy.only.base.report.ReportManager;
import com.yy.only.base.storage.PrefStorage;
import com.yy.only.base.utils.ActivityLauncher;
import com.yy.only.base.utils.OverlayPermissionUtils;
import com.yy.only.base.utils.ResourceStringUtils;

import java.util.HashMap;

final class LockScreenFixClickListener implements View.OnClickListener {
    final LockScreenActivity activity;

    LockScreenFixClickListener(LockScreenActivity lockScreenActivity) {
        this.activity = lockScreenActivity;
    }

    @Override
    public final void onClick(View view) {
        // Counts how many times this click has sent the user to the overlay settings. The count is
        // 0 when nothing has been stored yet.
        int fixCount = PrefStorage.getInt("PREF_KEY_AUTO_FIX_APPLY_NO_WINDOW_PERMISSION_API23", 0);
        // With a count of 0 or 1 the settings path runs and stores 1 or 2. Once the count reaches
        // 2, every later click takes the auto-fix or help path.
        if (!OverlayPermissionUtils.canDrawOverlays(this.activity) && fixCount < 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityLauncher.getInstance().setEnabled(false);
            ActivityLauncher.getInstance().applyEnabled(false, null);
            PrefStorage.putInt("PREF_KEY_AUTO_FIX_APPLY_NO_WINDOW_PERMISSION_API23", fixCount + 1);
            Context context = this.activity;
            if (!OverlayPermissionUtils.canDrawOverlays(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                MaskActivity.start(context, context.getString(R.string.open_flow_window_permission),
                        ResourceStringUtils.getString(context, R.string.find_out_the_locker_and_check_the_service), intent);
                Toast.makeText(context, ResourceStringUtils.getString(context, R.string.lock_error_msg), Toast.LENGTH_LONG).show();
            }
            this.activity.finish();
            this.activity.overridePendingTransition(R.anim.no_animation, R.anim.no_animation);
            return;
        }
        if (AutoFixActivity.canAutoFix("KEY_AUTO_FIX_APPLY_NO_WINDOW_PERMISSION")) {
            AutoFixActivity.startAutoFix("KEY_AUTO_FIX_APPLY_NO_WINDOW_PERMISSION", false);
        } else {
            HelpActivity.showFloatWindowHelp(this.activity);
        }
        HashMap<String, String> details = new HashMap<>();
        try {
            details.put("device_model", Build.MODEL);
            details.put("system_version", Build.VERSION.RELEASE);
        } catch (Exception e) {
        }
        ReportManager.report("floatwindow_show_exception2", details);
        LockScreenActivity.handleWindowPermissionError();
    }
}
