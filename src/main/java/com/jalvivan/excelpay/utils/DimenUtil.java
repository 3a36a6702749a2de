package com.jalvivan.excelpay.utils;

import android.content.res.Resources;

/**
 * Unit conversion with the system display metrics.
 */
public class DimenUtil {

    public static int dp2px(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
