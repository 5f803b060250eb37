/*
 * Only stores the context given at construction; the class declares no other members.
 */
package com.yy.only.location;

import android.content.Context;

import com.yy.only.base.manager.LocationProvider;

public final class LocationService implements LocationProvider {

	private Context context;

    public LocationService(Context context) {
		this.context = context;
	}

}
