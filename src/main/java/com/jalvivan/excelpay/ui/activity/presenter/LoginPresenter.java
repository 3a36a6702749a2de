/*
 * Serves the login screen with two independent requests, login and getAccountInformation. Both use
 * the same chain: ApiService call, io_main thread switch, AutoDispose on the view's lifecycle, and
 * a DefaultObserver built from the view as Context. Each success goes to the httpCallback overload
 * that matches its response type; both failures go to the same httpError.
 */
package com.jalvivan.excelpay.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.excelpay.base.BaseMvpPresenter;
import com.jalvivan.excelpay.bean.User;
import com.jalvivan.excelpay.http.DefaultObserver;
import com.jalvivan.excelpay.http.RetrofitUtils;
import com.jalvivan.excelpay.http.RxSchedulers;
import com.jalvivan.excelpay.response.AccountInformationResponse;
import com.jalvivan.excelpay.response.LoginResponse;
import com.jalvivan.excelpay.service.ApiService;
import com.jalvivan.excelpay.ui.activity.contract.LoginContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class LoginPresenter extends BaseMvpPresenter<LoginContract.View> implements LoginContract.Presenter {
    @Inject
    public LoginPresenter() {

    }

    /**
     * Sends the User object as given and hands the LoginResponse back unchanged.
     */
    @Override
    public void login(User user) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .login(user)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LoginResponse>((Context) mView) {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // The static type LoginResponse selects the matching httpCallback overload
                        // on the view.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // Same error path as getAccountInformation, so the error string alone does
                        // not say which request failed.
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Takes no argument; nothing from the caller goes into this request.
     */
    @Override
    public void getAccountInformation() {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .accountInformation()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>((Context) mView) {
                    @Override
                    public void onSuccess(AccountInformationResponse response) {
                        // The AccountInformationResponse overload is chosen here by type.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // Failure text is e.toString(), the same as for login.
                        mView.httpError(e.toString());
                    }
                });
    }
}
