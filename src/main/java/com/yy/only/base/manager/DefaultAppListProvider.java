/*
 * Asks the package manager for every activity that answers the launcher intent and returns one
 * item per result, holding only its package name.
 */
package com.yy.only.base.manager;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.yy.only.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps a user can launch, the default choice for notifications.
 */
public final class DefaultAppListProvider {

    public static List<AppInfoItem> getDefaultApps() {
        List<AppInfoItem> apps = new ArrayList<>();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // An app with several launcher activities appears once per activity, so package names can
        // repeat.
        for (ResolveInfo info : BaseApplication.getAppContext().getPackageManager().queryIntentActivities(launcher, 0)) {
            AppInfoItem app = new AppInfoItem();
            app.packageName = info.activityInfo.packageName;
            apps.add(app);
        }
        return apps;
    }
}
