// Stand-in for com.bytedance.sdk.openadsdk.TTAdManager from the Pangle ad SDK (not served by Maven
// Central).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
