/*
 * Gets a forecast for the current address. requestForecast uses the address LocationManager
 * already holds; otherwise it asks the LocationController to locate first. fetch then queries the
 * configured server by coordinates. Gson maps the JSON reply onto ForecastResult, which is stamped
 * with the fetch time and stored as JSON in PrefStorage, where getCachedForecast, getCityName and
 * needsUpdate read it back. getWeatherIconRes maps the first two characters of an icon code to a
 * drawable.
 */
package com.yy.only.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Netroid;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.yy.only.base.R;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.manager.LocationController;
import com.yy.only.base.manager.LocationManager;
import com.yy.only.base.model.AddressModel;
import com.yy.only.base.storage.PrefStorage;

import org.json.JSONObject;

import java.util.List;

/**
 * The forecast of the current address: fetched from the API server and cached for 30 minutes.
 */
public final class WeatherUtil {

    private static final String KEY_FORECAST = "KEY_WEATHER_FORECAST";
    private static final long MAX_AGE_MILLIS = 30 * 60 * 1000;

    /**
     * Gson fills this from the reply, mapping current, hourly and daily through the SerializedName
     * annotations; time is set locally when the reply arrives.
     */
    public static class ForecastResult {
        public String city;
        public long time;
        @SerializedName("current")
        public Result mCurrentResult;
        @SerializedName("hourly")
        public HourResult mHourResult;
        @SerializedName("daily")
        public DailyResult mDailyResult;
    }

    public static class Result {
        public long dt;
        public Main main;
        public Weather[] weather;

        public static class Main {
            public double temp;
        }

        public static class Weather {
            public String description;
            public String icon;
        }
    }

    public static class HourResult {
        public List<Result> list;
    }

    public static class DailyResult {
        public List<Result> list;
    }

    public static void requestForecast(final WeatherCallback callback) {
        AddressModel address = LocationManager.getInstance().getAddress();
        if (address != null) {
            fetch(address, callback);
            return;
        }
        LocationController controller = LocationManager.getInstance().getLocationController();
        // A null address from the controller becomes error 0; any other address goes on to fetch.
        controller.setCallback(located -> {
            if (located == null) {
                callback.onError(0);
            } else {
                fetch(located, callback);
            }
        });
        controller.requestLocation();
    }

    private static void fetch(AddressModel address, final WeatherCallback callback) {
        // Coordinates are appended as Java prints doubles; for example, latitude 39.9 and
        // longitude 116.4 give SERVER/forecast?lat=39.9&lon=116.4.
        String url = ConfigManager.getInstance().getServerUrl() + "/forecast?lat=" + address.latitude + "&lon=" + address.longitude;
        Netroid.getJson(url, new Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                ForecastResult forecast = new Gson().fromJson(response.toString(), ForecastResult.class);
                // The stamp is the local time the reply arrived, which needsUpdate compares
                // against.
                forecast.time = TimeUtil.now();
                PrefStorage.putString(KEY_FORECAST, new Gson().toJson(forecast));
                callback.onSuccess(forecast);
            }

            @Override
            public void onError(NetroidError error) {
                // Any network or server error becomes error 1.
                callback.onError(1);
            }
        });
    }

    public static ForecastResult getCachedForecast() {
        String json = PrefStorage.getString(KEY_FORECAST, "");
        // An empty or never-written cache gives null.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, ForecastResult.class);
    }

    public static String getCityName() {
        ForecastResult forecast = getCachedForecast();
        return forecast == null ? "" : forecast.city;
    }

    public static boolean needsUpdate() {
        ForecastResult forecast = getCachedForecast();
        // For example, a forecast stamped 31 minutes ago is stale, while one exactly 30 minutes
        // old is not, since the test is strictly greater.
        return forecast == null || TimeUtil.now() - forecast.time > MAX_AGE_MILLIS;
    }

    /** The placeholder icon of the icon's family ("01d" is clear sky), 0 for an unknown icon. */
    public static int getWeatherIconRes(Context context, String icon, boolean isDaytime, boolean small) {
        // Only the two-character family counts, so codes such as 10d and 10n share a drawable;
        // null or a one-character code falls to the default.
        switch (icon == null || icon.length() < 2 ? "" : icon.substring(0, 2)) {
            case "01":
                return isDaytime ? R.drawable.weather_clear_day : R.drawable.weather_clear_night;
            case "02":
            case "03":
            case "04":
                return R.drawable.weather_cloudy;
            case "09":
            case "10":
                return R.drawable.weather_rain;
            case "11":
                return R.drawable.weather_thunder;
            case "13":
                return R.drawable.weather_snow;
            case "50":
                return R.drawable.weather_mist;
            default:
                return 0;
        }
    }
}
