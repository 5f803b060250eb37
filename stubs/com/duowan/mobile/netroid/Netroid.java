package com.duowan.mobile.netroid;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Netroid HTTP library: a JSON GET on a background thread, answered on main.
 */
public final class Netroid {

    public static void getJson(final String url, final Listener<JSONObject> listener) {
        new Thread(() -> {
            Object result;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    if (connection.getResponseCode() != 200) {
                        throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                    }
                    try (InputStream in = connection.getInputStream()) {
                        result = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                result = new NetroidError(e);
            }
            final Object answer = result;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (answer instanceof NetroidError) {
                    listener.onError((NetroidError) answer);
                } else {
                    listener.onSuccess((JSONObject) answer);
                }
            });
        }).start();
    }
}
