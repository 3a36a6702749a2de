// Part of the stand-in for the Pangle ad SDK (not served by Maven Central): the TTAdNative that
// TTAdSdk hands out. It has no ads, so every request answers onError(20001, "no ad").
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

class NoAdNative implements TTAdNative {
    /** The SDK's code for "no ad to fill". */
    private static final int NO_AD = 20001;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void loadInteractionExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD, "no ad");
            }
        });
    }
}
