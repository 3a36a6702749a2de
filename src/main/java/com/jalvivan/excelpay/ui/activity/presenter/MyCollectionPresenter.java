/*
 * Runs the collection screen's list and delete requests against ApiService and reports each reply
 * to the view held in mView. Both methods share one pattern: build the call from the bean, apply
 * RxSchedulers.io_main(), scope the subscription to the view's lifecycle through AutoDispose, then
 * subscribe with a DefaultObserver that forwards success or failure. The view must already be set
 * in mView when either method runs, because the chain reads it immediately.
 */
package com.jalvivan.excelpay.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.excelpay.base.BaseMvpPresenter;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.bean.DeleteScBean;
import com.jalvivan.excelpay.bean.NoteListBean;
import com.jalvivan.excelpay.http.DefaultObserver;
import com.jalvivan.excelpay.http.RetrofitUtils;
import com.jalvivan.excelpay.http.RxSchedulers;
import com.jalvivan.excelpay.response.ShareListResponse;
import com.jalvivan.excelpay.service.ApiService;
import com.jalvivan.excelpay.ui.activity.contract.MyCollectionContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class MyCollectionPresenter extends BaseMvpPresenter<MyCollectionContract.View> implements MyCollectionContract.Presenter {
    /**
     * Having no constructor arguments is what lets MyCollectionPresenter_Factory create this
     * presenter without any injected dependencies.
     */
    @Inject
    public MyCollectionPresenter() {

    }

    @Override
    public void getScList(NoteListBean noteListBean) {
        // The view is cast to LifecycleOwner here and to Context for the observer. An
        // implementation that is not both types fails with ClassCastException before the request
        // is subscribed.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .scList(noteListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ShareListResponse>((Context) mView) {
                    // Once the subscription has been disposed at the end of the view's lifecycle,
                    // this callback no longer runs.
                    @Override
                    public void onSuccess(ShareListResponse response) {
                        // ShareListResponse picks the list overload, which keeps this reply apart
                        // from the delete result.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // Only e.toString() is passed on, so the view sees the exception class
                        // name followed by its message, for example "java.io.IOException: closed".
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Same chain as getScList, but it calls ApiService.deleteSc and expects a BaseResponse.
     */
    @Override
    public void deleteSc(DeleteScBean deleteScBean) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .deleteSc(deleteScBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>((Context) mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The BaseResponse static type routes this to the view's BaseResponse
                        // overload, which is how the view tells a delete reply from a list reply.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // The failure path is the same as for the list request, so the view cannot
                        // tell from httpError alone which of the two requests failed.
                        mView.httpError(e.toString());
                    }
                });
    }
}
