package com.yy.only.base.manager;

import com.yy.only.base.model.AddressModel;

/**
 * Receives a resolved address, or null when none could be had.
 */
public interface AddressListener {
    /**
     * Called by the LocationController holding this listener; null means no address.
     */
    void onAddressResult(AddressModel address);
}
