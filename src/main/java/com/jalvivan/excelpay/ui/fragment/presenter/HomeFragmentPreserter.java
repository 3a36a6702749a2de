/*
 * Sends the home screen's network requests and hands each result back to the attached view. Each
 * of the ten public methods follows the same chain: it gets an ApiService from RetrofitUtils,
 * calls one endpoint, composes RxSchedulers.io_main(), binds the stream to the view's lifecycle
 * through AutoDispose and subscribes a DefaultObserver. Success passes the typed response to
 * mView.httpCallback and failure passes e.toString() to mView.httpError, so only the response
 * class differs between requests at the view. The only shared state is the inherited mView, which
 * must be set before any request because every call casts it to LifecycleOwner and to Fragment.
 */
package com.jalvivan.excelpay.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.excelpay.base.BaseMvpPresenter;
import com.jalvivan.excelpay.bean.CourseTreeBean;
import com.jalvivan.excelpay.bean.GoodsMeListBean;
import com.jalvivan.excelpay.bean.ResListBean;
import com.jalvivan.excelpay.bean.User;
import com.jalvivan.excelpay.bean.VersionUpdataBean;
import com.jalvivan.excelpay.bean.XgKcListBean;
import com.jalvivan.excelpay.http.DefaultObserver;
import com.jalvivan.excelpay.http.RetrofitUtils;
import com.jalvivan.excelpay.http.RxSchedulers;
import com.jalvivan.excelpay.response.AccountInformationResponse;
import com.jalvivan.excelpay.response.BannerListResponse;
import com.jalvivan.excelpay.response.GoodsListResponse;
import com.jalvivan.excelpay.response.LoginResponse;
import com.jalvivan.excelpay.response.ResListBySubResponse;
import com.jalvivan.excelpay.response.ResListResponse;
import com.jalvivan.excelpay.response.ResVideoListResponse;
import com.jalvivan.excelpay.response.VersionUpdataResponse;
import com.jalvivan.excelpay.response.VideoCourseResponse;
import com.jalvivan.excelpay.response.XgKcListResponse;
import com.jalvivan.excelpay.service.ApiService;
import com.jalvivan.excelpay.ui.fragment.contract.HomeFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * The attached view must be a support Fragment that is also a LifecycleOwner.
 */
public class HomeFragmentPreserter extends BaseMvpPresenter<HomeFragmentContract.View> implements HomeFragmentContract.Presenter {
    /**
     * Nothing is injected into the constructor and the presenter keeps no fields of its own; mView
     * is inherited and not set here.
     */
    @Inject
    public HomeFragmentPreserter() {

    }

    /**
     * Sends bean to ApiService.getResList and delivers a ResListResponse.
     */
    @Override
    public void getResList(ResListBean bean) {
        // compose must come before as(), because AutoDispose's as() turns the stream into a
        // subscribe-only type that takes no further operators. The scope comes from mView as a
        // LifecycleOwner, so the request is disposed at the lifecycle event matching the one it
        // started in; for example, a request started in onResume is dropped at onPause.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getResList(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResListResponse>((Fragment) mView) {
                    // Runs only while the subscription is still alive; after AutoDispose has
                    // disposed it, neither callback reaches the view.
                    @Override
                    public void onSuccess(ResListResponse response) {
                        mView.httpCallback(response);
                    }

                    // The error string that DefaultObserver passes in is ignored. The view gets
                    // the Throwable's toString(), which is its class name followed by its message,
                    // if it has one.
                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Takes the same bean type as getResList but calls a different endpoint, and answers with a
     * ResListBySubResponse.
     */
    @Override
    public void getResListBySub(ResListBean bean) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getResListBySub(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResListBySubResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(ResListBySubResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Uses the same endpoint and VideoCourseResponse as the getCourseTree methods of
     * OfficeOptimizationPresenter and VideoCourseFragmentPresenter.
     */
    @Override
    public void getCourseTree(CourseTreeBean bean) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getCourseTree(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VideoCourseResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(VideoCourseResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Takes an XgKcListBean, the same body type as syXgKcList, but calls ApiService.bannerList and
     * answers with a BannerListResponse.
     */
    @Override
    public void getBannerList(XgKcListBean bean) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .bannerList(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BannerListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(BannerListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void syXgKcList(XgKcListBean bean) {
        // (Fragment) mView is evaluated while the chain is built, before any network call. A view
        // that is not a Fragment therefore fails here at once with ClassCastException, not later
        // when the response arrives.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .syXgKcList(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<XgKcListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(XgKcListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Despite its name, this sends the bean to ApiService.getResVideoList.
     */
    @Override
    public void getVideoList(ResListBean bean) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getResVideoList(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResVideoListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(ResVideoListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void goodsMeList(GoodsMeListBean bean) {
        // Sends bean to ApiService.goodsMeList; the result type is GoodsListResponse, not a type
        // named after the method.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .goodsMeList(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<GoodsListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(GoodsListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Calls ApiService.versionUpdata, the same request that MineFragmentPresenter.settingVersion
     * makes.
     */
    @Override
    public void settingVersion(VersionUpdataBean bean) {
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
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Sends the User object as the request argument. The LoginResponse is passed on as it arrives,
     * and the presenter keeps no login state of its own.
     */
    @Override
    public void login(User user) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .login(user)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LoginResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getAccountInformation() {
        // This is the only request without an argument; ApiService.accountInformation() takes
        // nothing.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .accountInformation()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(AccountInformationResponse response) {
                        // Like every success path in this class, it forwards the response
                        // untouched and leaves all checks of its contents to the view.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
