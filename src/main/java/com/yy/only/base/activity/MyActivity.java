package com.yy.only.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.storage.PrefStorage;

/**
 * The main screen: the compatibility hint banner, until it was clicked once.
 */
public class MyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        View banner = findViewById(R.id.tv_compatibility_hint);
        if (PrefStorage.getBoolean("PREFS_KEY_DID_CLICK_SETTING_FOR_COMPATIBILITY_HINT", false)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setOnClickListener(new MyActivityCompatibilityClickListener(this, banner));
        }
    }
}
