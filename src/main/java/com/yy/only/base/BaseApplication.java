package com.yy.only.base;

import android.app.Application;
import android.content.Context;

import com.yy.only.base.utils.ActivityLauncher;

/**
 * The application: keeps its context for code that has none at hand, and turns the lock launcher on.
 */
public class BaseApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the launcher calls below. Static callers such as launch() get null from
        // getAppContext() until this runs.
        appContext = this;
        ActivityLauncher.getInstance().setEnabled(true);
        ActivityLauncher.getInstance().applyEnabled(true, this);
    }
}
