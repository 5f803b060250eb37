/*
 * Loads the URL from the intent into a JavaScript-enabled WebView; intent extras also decide
 * whether the title bar and back link show and what the title says.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.yy.only.base.R;

/**
 * Shows a news page in a WebView under a title bar.
 */
public class NewsWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_web_view);
        Intent intent = getIntent();
        // The title bar shows unless the caller turns it off, while the back link shows only when
        // asked for.
        findViewById(R.id.ll_title_bar).setVisibility(intent.getBooleanExtra("KEY_SHOW_TITLE_BAR", true) ? View.VISIBLE : View.GONE);
        View back = findViewById(R.id.tv_back);
        back.setVisibility(intent.getBooleanExtra("KEY_SHOW_BACK", false) ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra("KEY_TITLE"));
        WebView webView = findViewById(R.id.wv_news);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain client keeps link taps inside this WebView instead of handing them to another
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(intent.getStringExtra("KEY_URL"));
    }
}
