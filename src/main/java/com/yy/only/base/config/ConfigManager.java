/*
 * Lazily builds one shared instance that parses assets/config.json into a Config with Gson on
 * first use. After that, every getter returns a field of that parsed object, so the file is read
 * at most once per process.
 */
package com.yy.only.base.config;

import com.google.gson.Gson;
import com.yy.only.base.BaseApplication;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Reads assets/config.json once and answers the app's questions about it.
 */
public class ConfigManager {

    static ConfigManager instance;
    Config config;

    /**
     * Synchronized so that two threads calling this first at the same moment cannot both construct
     * the manager and read the file.
     */
    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    private ConfigManager() {
        try (Reader reader = new InputStreamReader(BaseApplication.getAppContext().getAssets().open("config.json"), "UTF-8")) {
            config = new Gson().fromJson(reader, Config.class);
        } catch (IOException e) {
            // A missing or unreadable file makes the first getInstance call fail outright instead
            // of leaving config unset.
            throw new IllegalStateException("assets/config.json unreadable", e);
        }
    }

    public boolean isAdEnable() {
        return config.ad_enable;
    }

    public boolean isAdSplashEnable() {
        return config.ad_splash_enable;
    }

    public Config.AdCfg getAdCfg() {
        return config.ad_cfg;
    }

    public String getServerUrl() {
        return config.server_url;
    }

    public String getNewsBlockUrl() {
        return config.news_block_url;
    }

    public String getNewsColumnUrl() {
        return config.news_column_url;
    }

    public String getChouJiangUrl() {
        return config.choujiang_url;
    }

    public String getWallpaperUrl() {
        return config.wallpaper_url;
    }
}
