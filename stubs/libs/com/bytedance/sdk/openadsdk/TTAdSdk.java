// Stand-in for com.bytedance.sdk.openadsdk.TTAdSdk from the Pangle ad SDK (not served by Maven
// Central). No set-up is needed; the ad manager never has an ad to give.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new NoAdNative();
        }
    };

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
