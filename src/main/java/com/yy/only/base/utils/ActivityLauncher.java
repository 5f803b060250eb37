package com.yy.only.base.utils;

import android.content.Intent;

import com.yy.only.base.BaseApplication;

/**
 * Starts screens from the lock screen.
 */
public final class ActivityLauncher {

    private static final ActivityLauncher INSTANCE = new ActivityLauncher();

    public static ActivityLauncher getInstance() {
        return INSTANCE;
    }

    public void startActivity(Intent intent, boolean keepLocked) {
        BaseApplication.getAppContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
