/*
 * The whole screen is a single row that opens NotificationAppSelectionActivity.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.yy.only.base.R;

/**
 * Notification settings: a row that opens the choice of notification apps.
 */
public class NotificationSettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView row = new TextView(this, null, 0, R.style.Row);
        row.setText(R.string.notification_apps);
        row.setOnClickListener(v -> startActivity(new Intent(this, NotificationAppSelectionActivity.class)));
        setContentView(row);
    }
}
