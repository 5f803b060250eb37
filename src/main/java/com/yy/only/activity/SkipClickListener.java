/*
 * Skips the rest of the countdown by moving on at once when tapped.
 */
package com.yy.only.activity;

import android.view.View;

final class SkipClickListener implements View.OnClickListener {

	final SplashActivity activity;

	SkipClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showInterstitialAd();
	}
}
