/*
 * Gson fills these plain fields by name from the JSON; a key missing from the file leaves its
 * field at the Java default, false or null.
 */
package com.yy.only.base.config;

/**
 * The app's configuration, as assets/config.json names its fields.
 */
public class Config {

    public boolean ad_enable;
    public boolean ad_splash_enable;
    public AdCfg ad_cfg;
    public String server_url;
    public String news_block_url;
    public String news_column_url;
    public String choujiang_url;
    public String wallpaper_url;

    public static class AdCfg {
        public String appid;
        public String ad_splash_native;
    }
}
