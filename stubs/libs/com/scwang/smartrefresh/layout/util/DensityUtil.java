// Stand-in for com.scwang.smartrefresh.layout.util.DensityUtil from SmartRefreshLayout 1.0.5.x (not
// served by Maven Central). Only dp2px, which GlideImageLoader calls.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    /** dp to pixels at the screen density, rounded to the nearest pixel. */
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
