/*
 * Builds the ads request URL from the configured server and parses the JSON reply. Each entry of
 * the ads array becomes an AppAdModel when its type is app, and a plain AdModel otherwise.
 */
package com.yy.only.base.data;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.Netroid;
import com.yy.only.base.ad.model.AdModel;
import com.yy.only.base.ad.model.AppAdModel;
import com.yy.only.base.ad.model.AppModel;
import com.yy.only.base.config.ConfigManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Requests the ad list from the API server and turns it into ad models.
 */
public final class AdResponseParser {

    public static void requestAds(int count, Listener<JSONObject> listener) {
        // The count goes into the query string as given; for example, count 3 gives
        // SERVER/ads?count=3.
        Netroid.getJson(ConfigManager.getInstance().getServerUrl() + "/ads?count=" + count, listener);
    }

    public static ArrayList<AdModel> parseAds(JSONObject json) {
        ArrayList<AdModel> ads = new ArrayList<>();
        JSONArray items = json.optJSONArray("ads");
        // A reply without an ads array yields an empty list instead of failing.
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if ("app".equals(item.optString("type"))) {
                ads.add(new AppAdModel(new AppModel(item.optString("package"), item.optString("name"),
                        item.optString("icon"), item.optString("download"))));
            } else {
                ads.add(new AdModel());
            }
        }
        return ads;
    }
}
