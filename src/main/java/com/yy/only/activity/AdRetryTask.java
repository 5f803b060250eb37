/*
 * Retries the native splash ad load, posted by SplashAdListener.onNoAD on error 501.
 */
package com.yy.only.activity;

final class AdRetryTask implements Runnable {

	final SplashAdListener listener;

	AdRetryTask(SplashAdListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.activity.loadNativeAd();
	}

}
