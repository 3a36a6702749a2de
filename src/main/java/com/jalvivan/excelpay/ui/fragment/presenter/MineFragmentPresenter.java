/*
 * Sends the mine screen's version-check request. settingVersion posts the bean to
 * ApiService.versionUpdata, ties the call to the view's lifecycle with AutoDispose and passes
 * either the VersionUpdataResponse or the failure text back to the view.
 */
package com.jalvivan.excelpay.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.excelpay.base.BaseMvpPresenter;
import com.jalvivan.excelpay.bean.VersionUpdataBean;
import com.jalvivan.excelpay.http.DefaultObserver;
import com.jalvivan.excelpay.http.RetrofitUtils;
import com.jalvivan.excelpay.http.RxSchedulers;
import com.jalvivan.excelpay.response.VersionUpdataResponse;
import com.jalvivan.excelpay.service.ApiService;
import com.jalvivan.excelpay.ui.fragment.contract.MineFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class MineFragmentPresenter extends BaseMvpPresenter<MineFragmentContract.View> implements MineFragmentContract.Presenter {
    /**
     * Nothing is injected. settingVersion relies on the inherited mView being set, because it
     * casts that view to both LifecycleOwner and Fragment.
     */
    @Inject
    public MineFragmentPresenter() {

    }

    @Override
    public void settingVersion(VersionUpdataBean bean) {
        // The call is disposed at the lifecycle event opposite the one it started in, so a
        // response arriving after that is dropped.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .versionUpdata(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VersionUpdataResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(VersionUpdataResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // Only e.toString() reaches the view; the error string argument is not
                        // used.
                        mView.httpError(e.toString());
                    }
                });
    }
}
