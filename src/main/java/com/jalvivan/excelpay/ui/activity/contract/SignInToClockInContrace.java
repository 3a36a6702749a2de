/*
 * Declares the sign-in screen's view, which takes a BaseResponse or an error string, paired with a
 * presenter that declares no requests.
 */
package com.jalvivan.excelpay.ui.activity.contract;

import com.jalvivan.excelpay.base.BaseMvpCallback;
import com.jalvivan.excelpay.base.BaseResponse;

/**
 * 签到打卡
 */
public interface SignInToClockInContrace {
    interface View extends BaseMvpCallback {

        void httpCallback(BaseResponse s);

        void httpError(String s);
    }

    interface Presenter {

    }
}
