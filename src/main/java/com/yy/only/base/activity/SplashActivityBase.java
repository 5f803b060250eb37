package com.yy.only.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the splash screen: shows the splash once the subclass's views exist, and leads to main.
 */
public abstract class SplashActivityBase extends Activity {

    /**
     * Runs after the subclass's onCreate has finished, so showSplash finds the subclass's views in
     * place.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showSplash();
    }

    protected abstract void showSplash();

    public void startMain() {
        startActivity(new Intent(this, MyActivity.class));
        // Finishing the splash keeps Back from main from returning to it.
        finish();
    }
}
