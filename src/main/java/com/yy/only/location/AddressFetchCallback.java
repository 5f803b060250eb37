/*
 * Handles the reverse-geocoding response for a location fix. It parses the address, stores it in
 * LocationManager and reports it to the presenter's listener; on a request error it reports null.
 */
package com.yy.only.location;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.manager.LocationManager;
import com.yy.only.base.model.AddressModel;
import com.yy.only.base.utils.DebugLog;

import org.json.JSONObject;

final class AddressFetchCallback extends Listener<JSONObject> {

	final LocationCallback locationCallback;

	AddressFetchCallback(LocationCallback locationCallback) {
		this.locationCallback = locationCallback;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		DebugLog.log(json.toString());
		AddressModel addressModel = LocationApi.parseAddress(json);
		LocationManager.getInstance().setAddress(addressModel);
		if (locationCallback.presenter.callback != null) {
			locationCallback.presenter.callback.onAddressResult(addressModel);
		}
		// A null parse is still stored and reported, but location is stopped only when an address
		// was found.
		if (addressModel != null) {
			// stopLocation also drops the listener, so it must come after the report above.
			locationCallback.presenter.stopLocation();
		}
	}

	@Override
	public final void onError(NetroidError error) {
		if (locationCallback.presenter.callback != null) {
			locationCallback.presenter.callback.onAddressResult(null);
		}
	}
}
