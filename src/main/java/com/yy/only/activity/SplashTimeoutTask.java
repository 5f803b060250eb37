/*
 * Moves on after the splash timeout unless the native ad flow has already resolved.
 */
package com.yy.only.activity;

final class SplashTimeoutTask implements Runnable {

	final SplashActivity activity;

	SplashTimeoutTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.adPending) {
			activity.adPending = false;
			activity.showInterstitialAd();
		}
	}
}
