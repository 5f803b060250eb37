package com.yy.only;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.manager.LocationManager;
import com.yy.only.location.LocationPresenter;

/**
 * The app's application: hands the base library its location presenter.
 */
public class OnlyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after the base setup, so every screen started later finds this controller already
        // set.
        LocationManager.getInstance().setLocationController(new LocationPresenter(this));
    }
}
