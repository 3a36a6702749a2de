package com.jalvivan.excelpay;

import android.app.Application;

import com.downloader.PRDownloader;
import com.jalvivan.excelpay.dragger.component.AppComponent;
import com.jalvivan.excelpay.dragger.component.DaggerAppComponent;
import com.jalvivan.excelpay.dragger.module.AppModule;
import com.umeng.commonsdk.UMConfigure;

import update.UpdateAppUtils;

/**
 * Builds the AppComponent the screens inject from, and starts the SDKs the app uses.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private AppComponent appComponent;
    /**
     * Whether the home tab asks the ad SDK for an interstitial.
     */
    private boolean isAd = true;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        PRDownloader.initialize(this);
        UpdateAppUtils.init(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public boolean getIsAd() {
        return isAd;
    }
}
