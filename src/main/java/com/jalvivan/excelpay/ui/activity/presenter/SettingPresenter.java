/*
 * Sends the logout request for the settings screen and hands the outcome to the attached view.
 * logOut builds an ApiService through RetrofitUtils and composes the call with
 * RxSchedulers.io_main. It binds the subscription to the view's lifecycle with AutoDispose, then
 * routes success to httpCallback and failure to httpError. The presenter keeps no state of its
 * own.
 */
package com.jalvivan.excelpay.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.excelpay.base.BaseMvpPresenter;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.http.DefaultObserver;
import com.jalvivan.excelpay.http.RetrofitUtils;
import com.jalvivan.excelpay.http.RxSchedulers;
import com.jalvivan.excelpay.service.ApiService;
import com.jalvivan.excelpay.ui.activity.contract.SettingContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class SettingPresenter extends BaseMvpPresenter<SettingContract.View> implements SettingContract.Presenter {
    @Inject
    public SettingPresenter() {

    }

    @Override
    public void logOut() {
        // mView is cast to both LifecycleOwner and Context while the chain is built, so a view
        // that is not both throws ClassCastException before anything is subscribed.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .logOut()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>((Context) mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // The view receives the throwable's toString, not the error string passed
                        // into onFailure.
                        mView.httpError(e.toString());
                    }
                });
    }
}
