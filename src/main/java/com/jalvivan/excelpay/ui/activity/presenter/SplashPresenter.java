/*
 * Posts a version-update query for the splash screen and delivers the VersionUpdataResponse to the
 * attached view. selectSplash sends the given bean through ApiService.versionUpdata and composes
 * it with RxSchedulers.io_main. It binds the subscription to the view through AutoDispose, so the
 * subscription is disposed when the view's lifecycle reaches the end event matching the one
 * current at subscribe time.
 */
package com.jalvivan.excelpay.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.excelpay.base.BaseMvpPresenter;
import com.jalvivan.excelpay.bean.VersionUpdataBean;
import com.jalvivan.excelpay.http.DefaultObserver;
import com.jalvivan.excelpay.http.RetrofitUtils;
import com.jalvivan.excelpay.http.RxSchedulers;
import com.jalvivan.excelpay.response.VersionUpdataResponse;
import com.jalvivan.excelpay.service.ApiService;
import com.jalvivan.excelpay.ui.activity.contract.SplashContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class SplashPresenter extends BaseMvpPresenter<SplashContract.View> implements SplashContract.Presenter {
    @Inject
    public SplashPresenter() {

    }

    @Override
    public void selectSplash(VersionUpdataBean versionUpdataBean) {
        // Nothing is sent until subscribe, and the casts of mView to LifecycleOwner and Context
        // run first and throw if the view is not both.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .versionUpdata(versionUpdataBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VersionUpdataResponse>((Context) mView) {
                    @Override
                    public void onSuccess(VersionUpdataResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // Only e.toString() reaches the view; the error string argument is not
                        // passed on.
                        mView.httpError(e.toString());
                    }
                });
    }
}
