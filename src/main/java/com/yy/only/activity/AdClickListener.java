/*
 * Reports a click on the native splash ad to the ad SDK, using the image view the ad is shown in.
 */
package com.yy.only.activity;

import android.view.View;

import com.qq.e.ads.nativ.NativeADDataRef;

final class AdClickListener implements View.OnClickListener {

	final SplashActivity activity;
	final NativeADDataRef ref;

	AdClickListener(SplashActivity activity, NativeADDataRef adData) {

		this.activity = activity;
		this.ref = adData;
	}

	@Override
	public final void onClick(View v) {
		// Makes the next onResume move on from the splash.
		activity.skipPending = true;
		ref.onClicked(activity.nativeAdImage);
	}

}
