package com.yy.only.base.utils;

/**
 * The answer to a forecast request; error 0 means no location, 1 a failed request.
 */
public interface WeatherCallback {
    void onSuccess(WeatherUtil.ForecastResult forecastResult);

    /**
     * WeatherUtil sends only 0 and 1.
     */
    void onError(int errorType);
}
