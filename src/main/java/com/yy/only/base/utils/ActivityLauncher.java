/*
 * One shared instance that keeps at most one screen-off receiver registered. applyEnabled first
 * unregisters any previous receiver and, when enabling, registers a new one. The new receiver
 * opens LockScreenActivity on each screen-off, as long as both the runtime enabled flag and the
 * stored lock switch are on. Activities are started from the application context.
 */
package com.yy.only.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.activity.LockScreenActivity;
import com.yy.only.base.storage.PrefStorage;

/**
 * The lock launcher: opens the lock screen at screen-off while on; starts screens from it.
 */
public final class ActivityLauncher {

    private static final ActivityLauncher INSTANCE = new ActivityLauncher();

    private boolean enabled = true;
    private BroadcastReceiver screenOffReceiver;
    private Context receiverContext;

    public static ActivityLauncher getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Registers the screen-off receiver on the given context (null: the app's), or removes it. */
    public void applyEnabled(boolean enabled, Context context) {
        if (screenOffReceiver != null) {
            // A receiver must be unregistered from the context that registered it, which is why
            // that context is kept.
            receiverContext.unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
        }
        if (enabled) {
            receiverContext = context == null ? BaseApplication.getAppContext() : context;
            screenOffReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The stored switch counts as on when it has never been saved.
                    if (ActivityLauncher.this.enabled && PrefStorage.getBoolean(context.getString(R.string.enable_lock_fun), true)) {
                        startActivity(new Intent(context, LockScreenActivity.class), false);
                    }
                }
            };
            receiverContext.registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }
    }

    public void startActivity(Intent intent, boolean keepLocked) {
        // NEW_TASK is needed because the application context is not an activity.
        BaseApplication.getAppContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
