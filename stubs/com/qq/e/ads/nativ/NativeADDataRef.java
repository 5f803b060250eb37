package com.qq.e.ads.nativ;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for one GDT native ad: its image URL; a click opens its landing page in a browser.
 */
public class NativeADDataRef {

    private final Context context;
    private final String imgUrl;
    private final String landingUrl;

    NativeADDataRef(Context context, String imgUrl, String landingUrl) {
        this.context = context;
        this.imgUrl = imgUrl;
        this.landingUrl = landingUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Only logs, where the SDK reports the exposure.
     */
    public void onExposured(View view) {
        Log.i("NativeAD", "exposure " + imgUrl);
    }

    public void onClicked(View view) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
