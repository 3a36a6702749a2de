// Stand-in for com.youth.banner.listener.OnBannerListener from youth Banner 1.4.x (not served by
// Maven Central).
package com.youth.banner.listener;

public interface OnBannerListener {
    /** A tap on the slide at position (0-based index into the images list). */
    void OnBannerClick(int position);
}
