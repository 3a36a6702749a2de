/*
 * Ties the settings screen to a presenter whose only request, logOut, takes no argument. The view
 * gets a BaseResponse through httpCallback, or a message through httpError.
 */
package com.jalvivan.excelpay.ui.activity.contract;

import com.jalvivan.excelpay.base.BaseMvpCallback;
import com.jalvivan.excelpay.base.BaseResponse;

/**
 * 设置
 */
public interface SettingContract {
    interface View extends BaseMvpCallback {

        void httpCallback(BaseResponse s);

        void httpError(String s);
    }

    interface Presenter {

        void logOut();
    }
}
