/*
 * Starts a target screen with this guide on top of it in one call, then shows the given title and
 * message. A tap anywhere on the guide finishes it and reveals the target beneath.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.yy.only.base.R;

/**
 * A translucent guide shown over another screen: a title and a message; a tap closes it.
 */
public class MaskActivity extends Activity {

    static void start(Context context, String title, String message, Intent target) {
        Intent mask = new Intent(context, MaskActivity.class).putExtra("KEY_TITLE", title).putExtra("KEY_MESSAGE", message);
        // The last intent in the array ends up in front, so the mask covers the target; the
        // new-task flag lets a context that is not an activity start them.
        context.startActivities(new Intent[] {target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), mask});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mask);
        ((TextView) findViewById(R.id.tv_mask_title)).setText(getIntent().getStringExtra("KEY_TITLE"));
        ((TextView) findViewById(R.id.tv_mask_message)).setText(getIntent().getStringExtra("KEY_MESSAGE"));
        findViewById(R.id.ll_mask).setOnClickListener(v -> finish());
    }
}
