/*
 * Starts and stops location lookups and name searches. Results reach the listener set by
 * setCallback, which stopLocation clears so later results are no longer delivered.
 */
package com.yy.only.location;

import android.content.Context;
import android.text.TextUtils;

import com.yy.only.base.manager.AddressListener;
import com.yy.only.base.manager.LocationController;
import com.yy.only.base.utils.LocationUtils;

public final class LocationPresenter implements LocationController {

	Context context;
	/**
	 * May be null; each reader checks it before use.
	 */
	AddressListener callback;

	public LocationPresenter(Context context) {
		this.context = context;
	}

	@Override
	public final void setCallback(AddressListener callback) {
		this.callback = callback;
	}

	@Override
	public final void requestLocation() {
		LocationUtils.startLocation(new LocationCallback(this));
	}

	@Override
	public final void stopLocation() {
		LocationUtils.stopLocation();
		if (callback != null) {
			callback = null;
		}
	}

	@Override
	public final void searchAddress(String name) {
		// A one-character name such as "a" is ignored; "ab" is sent.
		boolean isInvalid = TextUtils.isEmpty(name) || name.length() < 2;
		if (!isInvalid) {
			LocationApi.searchAddress(name, new AddressSearchCallback(this));
		}
	}
}
