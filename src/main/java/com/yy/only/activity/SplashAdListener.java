/*
 * Handles the native splash ad SDK results. It shows the first loaded ad through Picasso and
 * retries on error 501; otherwise it moves on, deferring while paused.
 */
package com.yy.only.activity;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Receives native splash ad results. Every outcome except a shown ad or a late one leads on to
 * showInterstitialAd.
 */
final class SplashAdListener implements NativeAD.NativeAdListener {

	final SplashActivity activity;

	SplashAdListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onADStatusChanged(NativeADDataRef adData) {
	}

	@Override
	public final void onADError(NativeADDataRef adData, int errorCode) {
		// Clears the flag so the timeout does not act as well.
		activity.adPending = false;
		activity.showInterstitialAd();
	}

	@Override
	public final void onADLoaded(List<NativeADDataRef> adList) {
		// Results that arrive after the timeout or after another outcome are ignored.
		if (!activity.adPending) {
			return;
		}
		activity.adPending = false;
		if (adList != null && adList.size() != 0) {
			NativeADDataRef adData = adList.get(0);
			// Exposure is reported as soon as the ad is chosen, before its image has loaded.
			adData.onExposured(activity.nativeAdImage);
			activity.picassoTarget = new SplashImageTarget(activity);
			Picasso.with(activity).load(adData.getImgUrl()).into(activity.picassoTarget);
			activity.nativeAdImage.setOnClickListener(new AdClickListener(activity, adData));
		} else {
			activity.showInterstitialAd();
		}
	}

	@Override
	public final void onNoAD(int error) {
		if (error == 501) {
			// The retry leaves adPending set, so the two-second timeout still bounds the wait.
			activity.handler.post(new AdRetryTask(this));
		} else if (activity.adPending) {
			activity.adPending = false;
			if (activity.isPaused) {
				activity.skipPending = true;
			} else {
				activity.showInterstitialAd();
			}
		}
	}
}
