/*
 * Shows the lock page over the keyguard and closes itself when an unlock or disable broadcast
 * arrives. The content view starts invisible, and a runnable posted on each resume builds or
 * refreshes the page through showLockView. A static reference to the latest instance lets
 * handleWindowPermissionError close it from outside. The unlock button either routes through
 * fingerprint verification or sends the unlock broadcast straight away.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.yy.only.base.R;
import com.yy.only.base.diy.element.plugin.WeatherAndNewsElement;
import com.yy.only.base.storage.PrefStorage;
import com.yy.only.base.utils.OverlayPermissionUtils;

/**
 * The lock screen: the weather and news page, the overlay fix banner and the unlock button.
 */
public class LockScreenActivity extends Activity {

    /**
     * The most recently created instance; null when none has been created or it was destroyed.
     */
    private static LockScreenActivity showing;

    boolean isActive;
    View contentView;
    private WeatherAndNewsElement element;
    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    static void showLockView(LockScreenActivity activity) {
        // The element is built once and kept; later calls only repeat the page notifications.
        if (activity.element == null) {
            activity.element = new WeatherAndNewsElement(activity);
            ((ViewGroup) activity.findViewById(R.id.ll_lock_page)).addView(activity.element.getElementView(),
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        activity.element.onPageSelected();
        activity.element.onPageStateIdle();
    }

    static void handleWindowPermissionError() {
        if (showing != null) {
            showing.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_lock_screen);
        contentView = findViewById(R.id.fl_lock_content);
        contentView.setVisibility(View.INVISIBLE);
        View fixBanner = findViewById(R.id.tv_lock_fix);
        // The fix banner appears only while the app lacks the overlay permission.
        fixBanner.setVisibility(OverlayPermissionUtils.canDrawOverlays(this) ? View.GONE : View.VISIBLE);
        fixBanner.setOnClickListener(new LockScreenFixClickListener(this));
        findViewById(R.id.btn_unlock).setOnClickListener(v -> {
            // With a fingerprint on record, the unlock goes through FingerPrintActivity with the
            // unlock flag set. Otherwise this broadcast reaches closeReceiver and finishes the
            // screen.
            if (PrefStorage.getBoolean("PREFERENCE_KEY_HAS_FINGER_PRINT", false)) {
                startActivity(new Intent(this, FingerPrintActivity.class).putExtra("KEY_SHOULD_UNLOCK", true));
            } else {
                sendBroadcast(new Intent("com.yy.only.ACTION_UNLOCK_BY_USER"));
            }
        });
        IntentFilter filter = new IntentFilter("com.yy.only.ACTION_UNLOCK_BY_USER");
        filter.addAction("com.yy.only.ACTION_DISABLE_LOCK");
        registerReceiver(closeReceiver, filter);
        // Set after the receiver is registered.
        showing = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True from resume to pause, that is, while the screen is in the foreground.
        isActive = true;
        contentView.post(new LockScreenShowRunnable(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        if (element != null) {
            element.onDestroy();
        }
        // A newer instance may already have replaced the reference, so only this instance's own
        // entry is cleared.
        if (showing == this) {
            showing = null;
        }
        super.onDestroy();
    }
}
