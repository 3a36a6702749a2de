/*
 * Shows the text as a toast, briefly with shortShowStr or longer with longShowStr; call from a
 * thread with a Looper, normally the main one.
 */
package com.jalvivan.excelpay.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts.
 */
public class ToastUtils {

    public static void shortShowStr(Context context, String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void longShowStr(Context context, String str) {
        Toast.makeText(context, str, Toast.LENGTH_LONG).show();
    }
}
