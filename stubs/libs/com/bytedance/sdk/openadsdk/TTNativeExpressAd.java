// Stand-in for com.bytedance.sdk.openadsdk.TTNativeExpressAd from the Pangle ad SDK (not served by
// Maven Central). The stand-in SDK never loads an ad, so nothing implements it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public interface TTNativeExpressAd {

    void setExpressInteractionListener(AdInteractionListener listener);

    void showInteractionExpressAd(Activity activity);

    /** 4 is a download ad. */
    int getInteractionType();

    void setDownloadListener(TTAppDownloadListener listener);

    void render();

    interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
