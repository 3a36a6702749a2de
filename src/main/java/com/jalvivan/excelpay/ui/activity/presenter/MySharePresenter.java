/*
 * Loads two lists for MyShareContract.View, the watch history and the share list. Both take a
 * NoteListBean as the request and answer with a ShareListResponse through the same httpCallback.
 * Each request is bound to the view's lifecycle with AutoDispose and reports failures as
 * e.toString() to httpError.
 */
package com.jalvivan.excelpay.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.excelpay.base.BaseMvpPresenter;
import com.jalvivan.excelpay.bean.NoteListBean;
import com.jalvivan.excelpay.http.DefaultObserver;
import com.jalvivan.excelpay.http.RetrofitUtils;
import com.jalvivan.excelpay.http.RxSchedulers;
import com.jalvivan.excelpay.response.ShareListResponse;
import com.jalvivan.excelpay.service.ApiService;
import com.jalvivan.excelpay.ui.activity.contract.MyShareContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class MySharePresenter extends BaseMvpPresenter<MyShareContract.View> implements MyShareContract.Presenter {
    @Inject
    public MySharePresenter() {

    }

    /**
     * Takes the same request bean type that NoteListActivity builds for its note list.
     */
    @Override
    public void getGklsList(NoteListBean bean) {
        // Watch history; it answers with the same ShareListResponse as the share list.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .gklsList(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ShareListResponse>((Context) mView) {
                    @Override
                    public void onSuccess(ShareListResponse response) {
                        // Arrives at the same httpCallback as getShareList, so the callback itself
                        // does not say which list answered.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // Errors from both requests share httpError.
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Same chain as getGklsList, differing only in the ApiService method called.
     */
    @Override
    public void getShareList(NoteListBean noteListBean) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .shareList(noteListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ShareListResponse>((Context) mView) {
                    @Override
                    public void onSuccess(ShareListResponse response) {
                        // The same overload as the watch history answer above.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // The exception's toString is passed, not the error argument.
                        mView.httpError(e.toString());
                    }
                });
    }
}
