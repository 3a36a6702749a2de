/*
 * Ties the login screen to its presenter. login sends a User and is answered with a LoginResponse.
 * getAccountInformation takes no argument and is answered with an AccountInformationResponse. Each
 * reply reaches its own httpCallback overload.
 */
package com.jalvivan.excelpay.ui.activity.contract;

import com.jalvivan.excelpay.base.BaseMvpCallback;
import com.jalvivan.excelpay.bean.User;
import com.jalvivan.excelpay.response.AccountInformationResponse;
import com.jalvivan.excelpay.response.LoginResponse;

/**
 * 登录
 */
public interface LoginContract {
    interface View extends BaseMvpCallback {

        void httpCallback(LoginResponse s);

        void httpCallback(AccountInformationResponse s);

        void httpError(String s);
    }

    interface Presenter {

        void login(User user);

        void getAccountInformation();

    }
}
