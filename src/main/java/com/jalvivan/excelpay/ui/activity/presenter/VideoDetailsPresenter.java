/*
 * Issues the six network calls of the video details screen: share, node list, learning time,
 * enshrine, chapter resource information and resource information. Every method builds the same
 * chain: ApiService from RetrofitUtils, RxSchedulers.io_main, then an AutoDispose scope from the
 * view's lifecycle. Successes go to mView.httpCallback and failures to mView.httpError. No state
 * is kept between calls, so several requests can be pending at once, and the view must tell
 * replies apart by their response type.
 */
package com.jalvivan.excelpay.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.excelpay.base.BaseMvpPresenter;
import com.jalvivan.excelpay.bean.EnshrineBean;
import com.jalvivan.excelpay.bean.LearningTimeBean;
import com.jalvivan.excelpay.bean.NodeListBean;
import com.jalvivan.excelpay.bean.ShareBean;
import com.jalvivan.excelpay.http.DefaultObserver;
import com.jalvivan.excelpay.http.RetrofitUtils;
import com.jalvivan.excelpay.http.RxSchedulers;
import com.jalvivan.excelpay.response.ChapterResInformationResponse;
import com.jalvivan.excelpay.response.EnshrineResponse;
import com.jalvivan.excelpay.response.LearningTimeResponse;
import com.jalvivan.excelpay.response.NodeListResponse;
import com.jalvivan.excelpay.response.NoteListResponse;
import com.jalvivan.excelpay.response.ResInformationResponse;
import com.jalvivan.excelpay.service.ApiService;
import com.jalvivan.excelpay.ui.activity.contract.VideoDetailsContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * Also serves WebUrlActivity, which makes no requests. The attached view must be both a
 * LifecycleOwner and a Context.
 */
public class VideoDetailsPresenter extends BaseMvpPresenter<VideoDetailsContract.View> implements VideoDetailsContract.Presenter {
    @Inject
    public VideoDetailsPresenter() {

    }

    @Override
    public void share(ShareBean shareBean) {
        // The share endpoint answers with a NoteListResponse, but the view only takes it as a
        // BaseResponse.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .share(shareBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NoteListResponse>((Context) mView) {
                    // The response is forwarded without inspection; this presenter never checks
                    // whether the server reported success.
                    @Override
                    public void onSuccess(NoteListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // Same failure path as every other call here: the throwable's toString
                        // goes to the view.
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getNodeList(NodeListBean nodeListBean) {
        // Forwards the bean unchanged to ApiService.getNodeList; the reply reaches the view as a
        // NodeListResponse.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getNodeList(nodeListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NodeListResponse>((Context) mView) {
                    @Override
                    public void onSuccess(NodeListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void learningTime(LearningTimeBean learningTimeBean) {
        // Reports learning time with the given bean. The LearningTimeResponse is passed on as is,
        // so the view decides what a failed result means.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .learningTime(learningTimeBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LearningTimeResponse>((Context) mView) {
                    @Override
                    public void onSuccess(LearningTimeResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void enshrine(EnshrineBean enshrineBean) {
        // Sends the enshrine request built by the caller. The EnshrineResponse goes to the same
        // httpCallback entry as the other calls, distinguished only by its type.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .enshrine(enshrineBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<EnshrineResponse>((Context) mView) {
                    @Override
                    public void onSuccess(EnshrineResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getChapterResInformation(String resId) {
        // Takes a bare resource id string rather than a bean. It differs from getResInformation
        // only in endpoint and in returning a ChapterResInformationResponse.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getChapterResInformation(resId)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ChapterResInformationResponse>((Context) mView) {
                    @Override
                    public void onSuccess(ChapterResInformationResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getResInformation(String resId) {
        // Same resId argument as getChapterResInformation, but it calls
        // ApiService.getResInformation and yields a ResInformationResponse.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getResInformation(resId)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResInformationResponse>((Context) mView) {
                    @Override
                    public void onSuccess(ResInformationResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // Like the other failures, only e.toString() is handed to the view.
                        mView.httpError(e.toString());
                    }
                });
    }
}
