/*
 * Wraps an AppModel as an ad entry, so the ad list can hold app ads beside plain ones.
 */
package com.yy.only.base.ad.model;

/**
 * An ad for an app.
 */
public class AppAdModel extends AdModel {

    private final AppModel appModel;

    public AppAdModel(AppModel appModel) {
        this.appModel = appModel;
    }

    public AppModel getAppModel() {
        return appModel;
    }
}
