/*
 * Shows a splash screen that, when splash ads are enabled, loads a native ad bounded by a
 * two-second timeout and displays it with a countdown. It then fetches an app ad before the main
 * screen. Helper classes share its package-private fields: adPending lets only the first of the
 * load result and the timeout act, while skipPending and isPaused defer moving on until onResume.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeAD;
import com.squareup.picasso.Target;
import com.yy.only.base.activity.SplashActivityBase;
import com.yy.only.base.config.Config;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.data.AdResponseParser;
import com.yy.only.base.utils.ResourceStringUtils;
import com.yy.only.yiyangqianxi1.R;

import rx.Subscription;

public class SplashActivity extends SplashActivityBase {

	/**
	 * Set when moving on is due while paused, or after an ad click; the next onResume consumes it.
	 */
	boolean skipPending = false;
	/**
	 * Stays true until the native ad loads or errors or the flow moves on, so the timeout and the
	 * ad's results act only while still waiting.
	 */
	boolean adPending = true;
	/**
	 * True until the first onResume, so results that arrive before the screen is shown are
	 * deferred.
	 */
	boolean isPaused = true;
	/**
	 * Picasso holds targets only weakly, so this field keeps the loading target alive.
	 */
	Target picassoTarget;
	Handler handler = new Handler();
	View countdownContainer;
	Subscription countdownSubscription;
	ImageView nativeAdImage;
	ImageView appLogo;
	ImageView adLogo;
	TextView countdownText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_native_ad);

		nativeAdImage = findViewById(R.id.iv_native_ad);
		appLogo = findViewById(R.id.iv_app_logo);
		adLogo = findViewById(R.id.iv_ad_logo);
		countdownText = findViewById(R.id.tv_countdown);
		countdownContainer = findViewById(R.id.ll_countdown_container);
	}

	@Override
	protected void onResume() {
		super.onResume();

		isPaused = false;
		if (skipPending) {
			skipPending = false;
			showInterstitialAd();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		isPaused = true;
	}

	@Override
	protected final void showSplash() {
		if (ConfigManager.getInstance().isAdSplashEnable()) {
			loadNativeAd();
			// After 2000 ms, SplashTimeoutTask moves on if the native ad is still pending.
			handler.postDelayed(new SplashTimeoutTask(this), 2000);
		} else {
			showInterstitialAd();
		}
	}

	final void loadNativeAd() {
		Intent intent = getIntent();
		String action = intent.getAction();
		int actionCode = intent.getIntExtra("KEY_ACTION_CODE", -1);

		// && binds tighter than ||, so either the DIY action or any code of 0 or more skips the
		// ad; -1 marks an absent extra.
		if (!TextUtils.isEmpty(action) && action.equals("com.yy.only.action.DIY") || actionCode >= 0) {
			// Clearing the flag stops the pending timeout from also moving on.
			adPending = false;
			startMain();
		} else {
			Config.AdCfg adCfg = ConfigManager.getInstance().getAdCfg();
			if (null == adCfg) {
				adPending = false;
				startMain();
			} else {
				NativeAD nativeAD = new NativeAD(this, adCfg.appid, adCfg.ad_splash_native, new SplashAdListener(this));
				nativeAD.loadAD(0);
			}
		}
	}

	final void showInterstitialAd() {
		// Cancels the countdown so its completion does not call this a second time.
		if (countdownSubscription != null) {
			countdownSubscription.unsubscribe();
		}
		if (ResourceStringUtils.isAdAllowed() && ConfigManager.getInstance().isAdEnable()) {
			AdResponseParser.requestAds(10, new AdFetchCallback(this));
		} else {
			startMain();
		}
	}

	@Override
	protected void onDestroy() {
		// Stop the countdown and drop the posted timeout, so neither can update views or navigate
		// after destruction.
		handler.removeCallbacksAndMessages(null);
		if (countdownSubscription != null) {
			if (!countdownSubscription.isUnsubscribed()) {
				countdownSubscription.unsubscribe();
			}
			countdownSubscription = null;
		}
		super.onDestroy();
	}
}
