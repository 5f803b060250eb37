/*
 * A single shared instance that starts an advertised app through its launcher intent; when the
 * package has no launcher entry, for example when it is not installed, nothing happens.
 */
package com.yy.only.base.manager;

import android.content.Context;
import android.content.Intent;

import com.yy.only.base.ad.model.AppModel;

/**
 * Opens installed apps.
 */
public final class AppInstallManager {

    private static final AppInstallManager INSTANCE = new AppInstallManager();

    public static AppInstallManager getInstance() {
        return INSTANCE;
    }

    public void openApp(Context context, AppModel appModel) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(appModel.getPackageName());
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
