package com.yy.only;

import com.yy.only.base.manager.LocationManager;
import com.yy.only.base.utils.ActivityLauncher;

import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The app as Robolectric runs it, which keeps static state from test to test: the lock launcher
 * forgets the receiver it registered with the previous test's application, and the location
 * manager its address and the pages of earlier tests.
 */
public class TestOnlyApplication extends OnlyApplication {

    @Override
    public void onCreate() {
        // The resets run before super.onCreate so that the app starts from cleared state. The
        // fields are private and are reached by name, so renaming them breaks this only at run
        // time.
        ReflectionHelpers.setField(ActivityLauncher.getInstance(), "screenOffReceiver", null);
        ReflectionHelpers.<List<?>>getField(LocationManager.getInstance(), "listeners").clear();
        LocationManager.getInstance().setAddress(null);
        super.onCreate();
    }
}
