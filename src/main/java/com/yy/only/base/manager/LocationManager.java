/*
 * One shared holder of the current AddressModel and of the LocationController set from outside.
 * setAddress replaces the address and notifies the registered PageStateListeners, but only when
 * the new city differs from the previous one.
 */
package com.yy.only.base.manager;

import com.yy.only.base.model.AddressModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The current address, the controller that finds it, and the pages told when its city changes.
 */
public final class LocationManager {

    private static final LocationManager INSTANCE = new LocationManager();

    private final List<PageStateListener> listeners = new ArrayList<>();
    private LocationController locationController;
    private AddressModel address;

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    public void setLocationController(LocationController locationController) {
        this.locationController = locationController;
    }

    public LocationController getLocationController() {
        return locationController;
    }

    public AddressModel getAddress() {
        return address;
    }

    public String getCurrentCity() {
        // With no address yet, the city reads as an empty string.
        return address == null ? "" : address.city;
    }

    public void setAddress(AddressModel address) {
        String oldCity = getCurrentCity();
        this.address = address;
        // A null address clears the stored one without notifying anyone; a new address in the same
        // city but with other coordinates notifies nobody either.
        if (address != null && !address.city.equals(oldCity)) {
            // Iterating over a copy lets a listener add or remove listeners while notifications
            // are running.
            for (PageStateListener listener : new ArrayList<>(listeners)) {
                listener.notifyLocationChange();
            }
        }
    }

    public void addListener(PageStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PageStateListener listener) {
        listeners.remove(listener);
    }
}
