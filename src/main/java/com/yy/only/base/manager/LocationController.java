package com.yy.only.base.manager;

/**
 * Locates the device, or searches a city, and reports the address to one listener.
 */
public interface LocationController {
    /**
     * WeatherUtil sets its own listener before each requestLocation call.
     */
    void setCallback(AddressListener callback);

    void requestLocation();

    void stopLocation();

    void searchAddress(String name);
}
