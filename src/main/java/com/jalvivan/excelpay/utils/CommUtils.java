/*
 * Provides static device, login, app-store and status-bar helpers. The only state they share is
 * the SharedPreferences file "Shared", which getUniqueID and isLogin read through
 * MySharedPreferences. getInstalledMarketPkgs and launchAppDetail work as a pair: the first lists
 * the known store apps present on the device in MARKET_PKGS order, and one of those package names
 * can be passed to the second as marketPkg to open a package's details page in that store.
 */
package com.jalvivan.excelpay.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.jalvivan.excelpay.BuildConfig;
import com.jalvivan.excelpay.bean.MarketPkgsBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Device, login, app-market and status-bar helpers.
 */
public class CommUtils {

    /**
     * Known app markets, in the order they are offered (the first installed one is used).
     */
    private static final String[] MARKET_PKGS = {
            "com.huawei.appmarket",
            "com.xiaomi.market",
            "com.heytap.market",
            "com.oppo.market",
            "com.bbk.appstore",
            "com.tencent.android.qqdownloader",
            "com.qihoo.appstore",
            "com.baidu.appsearch",
            "com.wandoujia.phoenix2",
            "com.meizu.mstore",
            "com.sec.android.app.samsungapps",
            "com.lenovo.leos.appstore",
            "com.coolapk.market",
            "com.android.vending"
    };

    /**
     * Stable device id: Settings.Secure.ANDROID_ID, or else a random UUID kept in SP "Shared"
     * under "uuid".
     */
    public static String getUniqueID(Context context) {
        // ANDROID_ID is used when it is non-empty and not the single fixed value the code rejects;
        // otherwise the stored fallback is used.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
            return androidId;
        }
        MySharedPreferences sp = new MySharedPreferences(context, "Shared");
        String uuid = (String) sp.getValue("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            // Created once and saved, so later calls return the same 32 hex characters, a
            // 36-character UUID minus its 4 hyphens, until the preferences are cleared.
            uuid = UUID.randomUUID().toString().replace("-", "");
            sp.putValue("uuid", uuid);
        }
        return uuid;
    }

    /**
     * The known app markets that are installed: those handling a market://details intent or
     * present among the installed packages.
     */
    public static ArrayList<MarketPkgsBean> getInstalledMarketPkgs(Context context) {
        PackageManager pm = context.getPackageManager();
        Set<String> found = new HashSet<>();
        // The id is left empty because the query only asks which activities handle market details
        // links, not about any one app.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="));
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
        if (resolveInfos != null) {
            for (ResolveInfo info : resolveInfos) {
                if (info.activityInfo != null) {
                    found.add(info.activityInfo.packageName);
                }
            }
        }
        // Installed package names are merged in too, so a store that does not resolve the intent
        // is still found; the set removes duplicates.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                found.add(info.packageName);
            }
        }
        ArrayList<MarketPkgsBean> list = new ArrayList<>();
        // Walks MARKET_PKGS rather than the found set, so the result keeps that list's order and
        // leaves out other handlers. If no known store is installed, the list is empty.
        for (String pkg : MARKET_PKGS) {
            if (found.contains(pkg)) {
                MarketPkgsBean bean = new MarketPkgsBean();
                bean.setPkgName(pkg);
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Opens the market page of appPkg, in marketPkg when given.
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        // A null or empty marketPkg leaves the choice of store to the system. If nothing can
        // handle the intent, startActivity throws ActivityNotFoundException, which is not caught
        // here.
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        // NEW_TASK lets a context that is not an Activity, such as the application, start the
        // store.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getApkPkgName(Context context) {
        return context.getPackageName();
    }

    /**
     * SP "Shared" key "isLogin".
     */
    public static boolean isLogin(Context context) {
        MySharedPreferences sp = new MySharedPreferences(context, "Shared");
        // The default passed is false, so a device that never stored the key reads as logged out.
        return (Boolean) sp.getValue("isLogin", false);
    }

    public static boolean isNetworkAvailable(Context context) {
        // Returns false when there is no ConnectivityManager or no active network; an active
        // network that is still connecting also counts as unavailable.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Falls back to the build's VERSION_NAME when the package lookup fails or returns no
            // versionName.
            if (info.versionName != null) {
                return info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Makes the status bar translucent (API 19+) and pads the top of view by the status bar
     * height, so the view's content starts below it.
     */
    public static void setImmerseLayout(View view, Activity activity) {
        // Below KitKat nothing changes, neither the window flag nor the padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight(activity);
            // Only the top padding is replaced, and it is set rather than added, so calling this
            // twice leaves the same value.
            view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    private static int getStatusBarHeight(Context context) {
        // Looks up the system dimen status_bar_height. When the resource is absent this returns 0,
        // and the view gets no top padding.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
