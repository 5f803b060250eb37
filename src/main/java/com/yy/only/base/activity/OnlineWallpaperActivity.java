/*
 * Loads the wallpaper URL from ConfigManager into a JavaScript-enabled WebView; refresh can be
 * called again to reload it.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yy.only.base.R;
import com.yy.only.base.config.ConfigManager;

/**
 * Online wallpapers: the configured wallpaper page in a WebView, with a close button.
 */
public class OnlineWallpaperActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_wallpaper);
        webView = findViewById(R.id.wv_wallpaper);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.btn_close).setOnClickListener(new OnlineWallpaperCloseClickListener(this));
        // Posted, so the first load runs after the view is attached.
        webView.post(new OnlineWallpaperRefreshRunnable(this));
    }

    void refresh() {
        // The URL is read on each call, so a changed config takes effect on the next refresh.
        webView.loadUrl(ConfigManager.getInstance().getWallpaperUrl());
    }
}
