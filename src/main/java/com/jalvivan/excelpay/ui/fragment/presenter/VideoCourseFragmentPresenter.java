/*
 * Loads the course tree for its screen. getCourseTree sends the bean to ApiService.getCourseTree,
 * disposes the call with the attached view's lifecycle through AutoDispose, and reports the
 * VideoCourseResponse or the failure text to the view.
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
import com.jalvivan.excelpay.ui.fragment.contract.VideoCourseFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * Presenter of CategoryFragment, which keeps the screen's old name.
 */
public class VideoCourseFragmentPresenter extends BaseMvpPresenter<VideoCourseFragmentContract.View> implements VideoCourseFragmentContract.Presenter {
    /**
     * Has no dependencies of its own; the view it talks to is the inherited mView, which must be
     * set before getCourseTree runs.
     */
    @Inject
    public VideoCourseFragmentPresenter() {

    }

    @Override
    public void getCourseTree(CourseTreeBean bean) {
        // Casting mView to LifecycleOwner and Fragment happens while the chain is built, so a view
        // of the wrong type throws before the request is sent.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getCourseTree(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VideoCourseResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(VideoCourseResponse response) {
                        // The response is passed to the view as received.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // The error text passed in is ignored in favour of e.toString().
                        mView.httpError(e.toString());
                    }
                });
    }
}
