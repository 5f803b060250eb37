package com.yy.only.location;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.manager.LocationManager;
import com.yy.only.base.model.AddressModel;

import org.json.JSONObject;

/**
 * Handles the reply to a city search: a found city becomes the shared address, and the listener
 * hears the result, null when nothing was found.
 */
final class AddressSearchCallback extends Listener {

    final LocationPresenter presenter;

    AddressSearchCallback(LocationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object response) {
        AddressModel addressModel = LocationApi.parseAddress((JSONObject) response);
        if (addressModel != null) {
            LocationManager.getInstance().setAddress(addressModel);
        }
        if (presenter.callback != null) {
            presenter.callback.onAddressResult(addressModel);
        }
    }

    @Override
    public final void onError(NetroidError error) {
        if (presenter.callback != null) {
            presenter.callback.onAddressResult(null);
        }
    }
}
