/*
 * Requests a course tree on behalf of its view. getCourseTree calls the ApiService from
 * RetrofitUtils with the CourseTreeBean and hands the VideoCourseResponse, or the failure, to
 * mView. mView is cast to LifecycleOwner and to Fragment, so it must be set and must be a support
 * Fragment when the call is made.
 */
package com.jalvivan.excelpay.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.excelpay.base.BaseMvpPresenter;
import com.jalvivan.excelpay.bean.CourseTreeBean;
import com.jalvivan.excelpay.http.DefaultObserver;
import com.jalvivan.excelpay.http.RetrofitUtils;
import com.jalvivan.excelpay.http.RxSchedulers;
import com.jalvivan.excelpay.response.VideoCourseResponse;
import com.jalvivan.excelpay.service.ApiService;
import com.jalvivan.excelpay.ui.fragment.contract.BasisOfContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class BasisOfPresenter extends BaseMvpPresenter<BasisOfContract.View> implements BasisOfContract.Presenter {

    @Inject
    public BasisOfPresenter() {
    }


    @Override
    public void getCourseTree(CourseTreeBean bean) {
        RetrofitUtils.getInstance().create(ApiService.class)
                .getCourseTree(bean).compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VideoCourseResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(VideoCourseResponse response) {
                        mView.httpCallback(response);

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Only the throwable's string form is forwarded; errorMsg is dropped.
                        mView.httpError(e.toString());
                    }

                });
    }

}
