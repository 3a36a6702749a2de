// Stand-in for com.bytedance.sdk.openadsdk.TTAdNative from the Pangle ad SDK (not served by Maven
// Central).
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {

    /** Requests an interstitial express ad; the answer comes to the listener on the main thread. */
    void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener);

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
