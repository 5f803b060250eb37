package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the GDT native ad SDK: one ad, its image and landing page on the stub server.
 */
public class NativeAD {

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> adList);

        void onNoAD(int errorCode);

        void onADStatusChanged(NativeADDataRef adData);

        void onADError(NativeADDataRef adData, int errorCode);
    }

    private final Context context;
    private final String posId;
    private final NativeAdListener listener;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignores count and always posts one fixed ad, unlike the GDT SDK, which fetches ads from its
     * servers.
     */
    public void loadAD(int count) {
        final NativeADDataRef ad = new NativeADDataRef(context, "http://gdt.stub.example/img/" + posId + ".png",
                "http://gdt.stub.example/landing/" + posId);
        new Handler(Looper.getMainLooper()).post(() -> listener.onADLoaded(Collections.singletonList(ad)));
    }
}
