/*
 * Shows each second left of the splash countdown and moves on when the countdown ends or fails.
 */
package com.yy.only.activity;

import rx.Observer;

final class CountdownSubscriber implements Observer<Integer> {

	final SplashActivity activity;

	CountdownSubscriber(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompleted() {
		// A paused activity defers moving on to its next onResume through skipPending.
		if (activity.isPaused) {
			activity.skipPending = true;
		} else {
			activity.showInterstitialAd();
		}
	}

	@Override
	public final void onError(Throwable error) {
		activity.showInterstitialAd();
		error.printStackTrace();
	}

	@Override
	public final void onNext(Integer secondsLeft) {
		activity.countdownText.setText(String.valueOf(secondsLeft));
	}
}
