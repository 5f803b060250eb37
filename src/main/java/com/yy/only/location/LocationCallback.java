/*
 * Receives location results and requests an address for each fix; a null fix or a failure reports
 * a null address to the presenter's listener.
 */
package com.yy.only.location;

import android.location.Location;
import android.widget.Toast;

import com.yy.only.base.utils.LocationResultListener;

final class LocationCallback implements LocationResultListener {

	final LocationPresenter presenter;

	LocationCallback(LocationPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onLocationReceived(Location location) {
		if (location != null) {
			LocationApi.requestAddress(location.getLatitude(), location.getLongitude(), new AddressFetchCallback(this));
		} else {
			if (presenter.callback != null) {
				presenter.callback.onAddressResult(null);
			}
		}
	}

	@Override
	public final void onLocationFailed(String msg) {
		// The failure message is shown to the user before the null result is reported.
		Toast.makeText(presenter.context, msg, Toast.LENGTH_SHORT).show();
		if (presenter.callback != null) {
			presenter.callback.onAddressResult(null);
		}
	}

}
