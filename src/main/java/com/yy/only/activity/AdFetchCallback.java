/*
 * Handles the ad list fetched by showInterstitialAd. It launches the first app ad whose package is
 * not installed and finishes the splash; otherwise, or on any request error, it starts the main
 * screen.
 */
package com.yy.only.activity;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.activity.AdActivity;
import com.yy.only.base.ad.model.AdModel;
import com.yy.only.base.ad.model.AppAdModel;
import com.yy.only.base.data.AdResponseParser;
import com.yy.only.base.utils.PackageUtils;

import java.util.ArrayList;

import org.json.JSONObject;

final class AdFetchCallback extends Listener<JSONObject> {

	final SplashActivity activity;

	AdFetchCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JSONObject response) {
		ArrayList<AdModel> adList = AdResponseParser.parseAds(response);
		AppAdModel adModel = null;
		if (!adList.isEmpty()) {
			// take the first ad whose app is not installed yet
			for (AdModel ad : adList) {
				// Entries that are not AppAdModel instances are skipped.
				adModel = ad instanceof AppAdModel ? (AppAdModel) ad : null;
				if (adModel != null && !PackageUtils.isAppInstalled(adModel.getAppModel().getPackageName())) {
					break;
				}
				// Resetting here means a loop that finds no match ends with null, not with the
				// last entry it checked.
				adModel = null;
			}
		}
		if (adModel != null) {
			AdActivity.launch(activity, adModel);
			// Finishing removes the splash, so leaving the ad page does not return to it.
			activity.finish();
		} else {
			activity.startMain();
		}
	}

	@Override
	public final void onError(NetroidError error) {
		activity.startMain();
	}

}
