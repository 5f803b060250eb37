package com.yy.only.base.ad.model;

import java.io.Serializable;

/**
 * An advertised app: where to find it installed, how to show it, and where to download it.
 */
public class AppModel implements Serializable {

    /**
     * The package name also names the downloaded file, packageName.apk, and is the name that
     * launch and install checks look up.
     */
    private final String packageName;
    private final String appName;
    private final String appIconUrl;
    private final String downloadUrl;

    /**
     * Any field may be empty, because the parser fills missing keys with "".
     */
    public AppModel(String packageName, String appName, String appIconUrl, String downloadUrl) {
        this.packageName = packageName;
        this.appName = appName;
        this.appIconUrl = appIconUrl;
        this.downloadUrl = downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
