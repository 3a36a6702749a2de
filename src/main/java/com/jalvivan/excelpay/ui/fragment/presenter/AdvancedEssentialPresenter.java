/*
 * Loads a course tree for its view. getCourseTree sends the CourseTreeBean through the ApiService
 * built by RetrofitUtils and reports the VideoCourseResponse, or the failure, to mView, the view
 * inherited from BaseMvpPresenter. The view must be a Fragment that is also a LifecycleOwner,
 * because it is cast to both when the request is set up.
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
import com.jalvivan.excelpay.ui.fragment.contract.AdvancedEssentialContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class AdvancedEssentialPresenter extends BaseMvpPresenter<AdvancedEssentialContract.View> implements AdvancedEssentialContract.Presenter {

    @Inject
    public AdvancedEssentialPresenter() {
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
                        // The view gets the throwable's toString rather than errorMsg.
                        mView.httpError(e.toString());
                    }

                });
    }

}
