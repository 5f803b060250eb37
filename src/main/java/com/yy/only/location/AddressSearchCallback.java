/*
 * Handles a city-search reply. A parsed address is stored in the shared location manager before
 * the presenter's callback hears it, and only a found city stops location. A failed request, or a
 * reply that names no city, reports null to the callback and leaves location running.
 */
package com.yy.only.location;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.manager.LocationManager;
import com.yy.only.base.model.AddressModel;

import org.json.JSONObject;

/**
 * A city search reply: a found city becomes the shared address; the listener hears it, then
 * location stops.
 */
final class AddressSearchCallback extends Listener<JSONObject> {

    final LocationPresenter presenter;

    AddressSearchCallback(LocationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        AddressModel addressModel = LocationApi.parseAddress(response);
        if (addressModel != null) {
            // Stored before the callback runs, so the callback already finds the new address in
            // the manager.
            LocationManager.getInstance().setAddress(addressModel);
        }
        if (presenter.callback != null) {
            // Also called with null, so the callback must accept a miss.
            presenter.callback.onAddressResult(addressModel);
        }
        if (addressModel != null) {
            presenter.stopLocation();
        }
    }

    @Override
    public final void onError(NetroidError error) {
        if (presenter.callback != null) {
            presenter.callback.onAddressResult(null);
        }
    }
}
