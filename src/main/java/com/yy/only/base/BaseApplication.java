package com.yy.only.base;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps its context for code that has none at hand.
 */
public class BaseApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }
}
