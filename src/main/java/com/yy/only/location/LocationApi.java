package com.yy.only.location;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.Netroid;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.model.AddressModel;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The API server's address services: the city at a place, and a city by its name.
 */
final class LocationApi {

    static void requestAddress(double latitude, double longitude, Listener<JSONObject> listener) {
        // Coordinates use Java's double text form, so 12.5 and -3.25 give "lat=12.5&lon=-3.25".
        Netroid.getJson(ConfigManager.getInstance().getServerUrl() + "/geo/reverse?lat=" + latitude + "&lon=" + longitude, listener);
    }

    static void searchAddress(String name, Listener<JSONObject> listener) {
        try {
            // The name is URL-encoded, so a space becomes "+".
            Netroid.getJson(ConfigManager.getInstance().getServerUrl() + "/geo/search?name=" + URLEncoder.encode(name, "UTF-8"), listener);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this is never reached.
            throw new AssertionError(e);
        }
    }

    /** The address in the reply, or null when it names no city. */
    static AddressModel parseAddress(JSONObject json) {
        String city = json.optString("city");
        // optDouble gives NaN for a missing coordinate.
        return city.isEmpty() ? null : new AddressModel(city, json.optDouble("lat"), json.optDouble("lon"));
    }
}
