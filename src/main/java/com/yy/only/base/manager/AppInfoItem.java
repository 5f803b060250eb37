package com.yy.only.base.manager;

/**
 * An installed app, by its package.
 */
public class AppInfoItem {
    /**
     * Set directly by DefaultAppListProvider; no other field is filled.
     */
    public String packageName;
}
