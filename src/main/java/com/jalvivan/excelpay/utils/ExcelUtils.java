package com.jalvivan.excelpay.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * Storage helpers for the practice-file download.
 */
public class ExcelUtils {

    /**
     * Free bytes available to the app on external storage.
     */
    public static long getAvailableStorage() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return statFs.getAvailableBytes();
    }
}
