/*
 * Holds app-wide static settings: WX and CSJ id and key strings, the API base address, a
 * user-facing network error message and a cache folder name. It also holds the cache directory
 * path, which getCachePath fills in from a Context.
 */
package com.jalvivan.excelpay.constant;

import android.content.Context;
import android.os.Environment;

public class Constants {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_MCH_ID = "YOUR_WX_MCH_ID";
    public static final String WX_PRIVATE_KEY = "YOUR_WX_PRIVATE_KEY";
    /**
     * BASE_URL is not final, so it can be reassigned at runtime, and every reader sees the latest
     * value.
     */
    public static String BASE_URL = "http://app.example/api/";

    public static String NET_ERROR = "请连接您的网络";
    public static String CACHE_FILE = "/ExcelPayCache/";
    /**
     * JALVIVAN_CACHE_DIR is null until getCachePath runs. Read it only after that call.
     */
    public static String JALVIVAN_CACHE_DIR;


    /**
     * 穿山甲
     */
    public static final String CSJ_APP_ID = "YOUR_CSJ_APP_ID";
    /**
     * 穿山甲代码位id
     */
    public static final String CSJ_CODE_ID = "YOUR_CSJ_CODE_ID";
    //全屏广告位
    public static final String CSJ_CODE_ID_InScreen = "YOUR_CSJ_CODE_ID_IN_SCREEN";


    /**
     * 获取数据存储的路径;
     */
    public static void getCachePath(Context context) {
        // If external storage reports mounted, the app-specific external cache directory is used;
        // otherwise the path comes from the internal cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //外部存储可用
            JALVIVAN_CACHE_DIR = context.getExternalCacheDir().getAbsolutePath();
        } else {
            //外部存储不可用
            JALVIVAN_CACHE_DIR = context.getCacheDir().getPath();
        }
    }
}
