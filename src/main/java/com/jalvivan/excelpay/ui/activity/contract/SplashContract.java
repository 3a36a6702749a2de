/*
 * Ties the splash screen to a presenter whose selectSplash request sends a VersionUpdataBean. The
 * reply arrives as a VersionUpdataResponse through httpCallback, and any failure arrives as a
 * string through httpError.
 */
package com.jalvivan.excelpay.ui.activity.contract;

import com.jalvivan.excelpay.base.BaseMvpCallback;
import com.jalvivan.excelpay.bean.VersionUpdataBean;
import com.jalvivan.excelpay.response.VersionUpdataResponse;

/**
 * 闪屏接口
 */

public interface SplashContract {
    interface View extends BaseMvpCallback {
        void httpCallback(VersionUpdataResponse s);

        void httpError(String s);
    }

    interface Presenter {

        void selectSplash(VersionUpdataBean versionUpdataBean);
    }
}
