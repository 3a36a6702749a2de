/*
 * Sends the catalogue screen's two requests through ApiService and hands each reply to the
 * attached view held in the inherited mView field. Both methods build the same chain: create the
 * call from the request bean, apply the RxSchedulers transformer, bind the subscription to the
 * view's lifecycle with AutoDispose, and subscribe with a DefaultObserver. mView is read while the
 * chain is being built, so the view has to be set before either method is called.
 */
package com.jalvivan.excelpay.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.excelpay.base.BaseMvpPresenter;
import com.jalvivan.excelpay.bean.NodeListBean;
import com.jalvivan.excelpay.bean.TreeListBean;
import com.jalvivan.excelpay.http.DefaultObserver;
import com.jalvivan.excelpay.http.RetrofitUtils;
import com.jalvivan.excelpay.http.RxSchedulers;
import com.jalvivan.excelpay.response.ChapterListResponse;
import com.jalvivan.excelpay.response.NodeListResponse;
import com.jalvivan.excelpay.service.ApiService;
import com.jalvivan.excelpay.ui.activity.contract.CourseCatalogueContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class CourseCataloguePresenter extends BaseMvpPresenter<CourseCatalogueContract.View> implements CourseCatalogueContract.Presenter {
    /**
     * This no-argument constructor, marked for injection, is what lets
     * CourseCataloguePresenter_Factory build the presenter with no dependencies.
     */
    @Inject
    public CourseCataloguePresenter() {

    }

    /**
     * Because of AutoDispose, the subscription is disposed when the view's lifecycle reaches the
     * matching end event. If that happens before the reply arrives, neither onSuccess nor
     * onFailure reaches the view.
     */
    @Override
    public void getNodeList(NodeListBean nodeListBean) {
        // mView is cast to LifecycleOwner for the scope provider and to Context for the observer.
        // The view must be both types, otherwise a ClassCastException is thrown while the chain is
        // built, before anything is subscribed.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getNodeList(nodeListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NodeListResponse>((Context) mView) {
                    @Override
                    public void onSuccess(NodeListResponse response) {
                        // The static type NodeListResponse selects the view's node-list overload
                        // rather than its chapter-list overload.
                        mView.httpCallback(response);
                    }

                    // The view receives e.toString(), which puts the exception class name before
                    // its message. For example, a java.net.SocketTimeoutException with the message
                    // "timeout" arrives as "java.net.SocketTimeoutException: timeout".
                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getChapterList(TreeListBean treeListBean) {
        // Same chain as getNodeList, but it calls ApiService.treeList, and the ChapterListResponse
        // result resolves to the view's chapter-list overload.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .treeList(treeListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ChapterListResponse>((Context) mView) {
                    @Override
                    public void onSuccess(ChapterListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
