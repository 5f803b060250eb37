/*
 * Receives the native ad image from Picasso. On success it shows the ad, its logos and a skippable
 * countdown; on failure it moves on.
 */
package com.yy.only.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

final class SplashImageTarget implements Target {

	final SplashActivity activity;

	SplashImageTarget(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBitmapFailed(Drawable errorDrawable) {
		activity.showInterstitialAd();
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
		activity.nativeAdImage.setImageBitmap(bitmap);
		activity.countdownContainer.setOnClickListener(new SkipClickListener(activity));
		// interval emits ticks 0 to 4 one second apart and take(5) then completes. CountdownMapper
		// turns them into 4, 3, 2, 1, 0, so moving on comes about five seconds after the image
		// loads.
		activity.countdownSubscription = Observable.interval(1, TimeUnit.SECONDS).take(5)
				.map(new CountdownMapper(activity)).subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new CountdownSubscriber(activity));
		// The views appear only once the bitmap is set.
		activity.countdownContainer.setVisibility(View.VISIBLE);
		activity.nativeAdImage.setVisibility(View.VISIBLE);
		activity.appLogo.setVisibility(View.VISIBLE);
		activity.adLogo.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPrepareLoad(Drawable drawable) {
	}

}
