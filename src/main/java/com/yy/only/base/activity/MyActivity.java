/*
 * Builds the home screen: an optional compatibility banner and a fixed list of rows, each opening
 * one screen by explicit intent. The banner stays hidden once the stored flag is set; until then
 * its click listener receives the banner so it can act on it.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.storage.PrefStorage;

/**
 * The main screen: the compatibility hint banner and a row for each screen nothing else opens.
 */
public class MyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        View banner = findViewById(R.id.tv_compatibility_hint);
        // Once the flag is true, the banner never appears on this screen again.
        if (PrefStorage.getBoolean("PREFS_KEY_DID_CLICK_SETTING_FOR_COMPATIBILITY_HINT", false)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setOnClickListener(new MyActivityCompatibilityClickListener(this, banner));
        }
        addRow(R.string.lock_setting, LockSettingActivity.class);
        addRow(R.string.feedback, FeedbackActivity.class);
        addRow(R.string.verify_fingerprint, FingerPrintActivity.class);
        addRow(R.string.lock_diy, LockDiyActivity.class);
        addRow(R.string.password_setting, PasswordSettingActivity.class);
        addRow(R.string.recommend_app, RecommendAppActivity.class);
        addRow(R.string.online_wallpaper, OnlineWallpaperActivity.class);
        addRow(R.string.permission, PermissionActivity.class);
    }

    /**
     * Rows are appended in call order, so the order of the addRow calls is the order on screen.
     */
    private void addRow(int titleRes, Class<? extends Activity> screen) {
        TextView row = new TextView(this, null, 0, R.style.Row);
        row.setText(titleRes);
        row.setOnClickListener(v -> startActivity(new Intent(this, screen)));
        ((ViewGroup) findViewById(R.id.ll_rows)).addView(row);
    }
}
