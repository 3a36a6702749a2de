/*
 * Each public method is one request to ApiService with the same chain: io_main thread switch,
 * AutoDispose on mView as LifecycleOwner, and a subscriber from observer(). Only the lambda
 * differs, naming which view callback receives the typed response. observer() and context() check
 * whether mView is a Fragment, so every attached view must be a LifecycleOwner and either a
 * Fragment or a Context. Failures from every request go to the one httpError.
 */
package com.jalvivan.excelpay.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.jalvivan.excelpay.base.BaseMvpPresenter;
import com.jalvivan.excelpay.bean.CollectWpsBean;
import com.jalvivan.excelpay.bean.GetWPSListBean;
import com.jalvivan.excelpay.bean.GetWatchWPSListBean;
import com.jalvivan.excelpay.bean.NewWPSUrlBean;
import com.jalvivan.excelpay.bean.RenameWpsBean;
import com.jalvivan.excelpay.http.DefaultObserver;
import com.jalvivan.excelpay.http.RetrofitUtils;
import com.jalvivan.excelpay.http.RxSchedulers;
import com.jalvivan.excelpay.response.CollectWpsResponse;
import com.jalvivan.excelpay.response.DeleteWpsResponse;
import com.jalvivan.excelpay.response.GetWatchWpsListResponse;
import com.jalvivan.excelpay.response.GetWpsListResponse;
import com.jalvivan.excelpay.response.NewWpsUrlResponse;
import com.jalvivan.excelpay.response.RenameWpsResponse;
import com.jalvivan.excelpay.response.UploadImgResponse;
import com.jalvivan.excelpay.service.ApiService;
import com.jalvivan.excelpay.ui.activity.contract.OpenWPSContract;
import com.jalvivan.excelpay.utils.MySharedPreferences;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Shared by four activities (WPSNewActivity, WPSListActivity, WpsActivity, WPSLookActivity) and
 * three fragments (TableFragment, RecentlyFragment, StartLabelFragment), so the observer is built
 * with a Fragment or a Context depending on what the attached view is.
 */
public class OpenWPSPresenter extends BaseMvpPresenter<OpenWPSContract.View> implements OpenWPSContract.Presenter {
    @Inject
    public OpenWPSPresenter() {

    }

    /**
     * Answers with a GetWpsListResponse, routed to that httpCallback overload.
     */
    @Override
    public void getDownloadWpsListUrl(GetWPSListBean getWPSListBean) {
        // The explicit lambda parameter type fixes R for observer() and selects the overload.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getDownloadWpsListUrl(getWPSListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(observer((GetWpsListResponse response) -> mView.httpCallback(response)));
    }

    /**
     * The watch list has its own callback name, httpCallback_Watch, rather than an overload.
     */
    @Override
    public void getWatchWpsListUrl(GetWatchWPSListBean getWatchWPSListBean) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getWatchWpsListUrl(getWatchWPSListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(observer((GetWatchWpsListResponse response) -> mView.httpCallback_Watch(response)));
    }

    /**
     * Calls ApiService.deleteWpsListUrl with the user id and file id as given, answering through
     * httpCallback_Delete.
     */
    @Override
    public void deleteWatchWpsListUrl(String userId, String fileId) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .deleteWpsListUrl(userId, fileId)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(observer((DeleteWpsResponse response) -> mView.httpCallback_Delete(response)));
    }

    /**
     * NewWpsUrlResponse is another httpCallback overload, chosen by the lambda's parameter type.
     */
    @Override
    public void newWpsUrl(NewWPSUrlBean newWPSUrlBean) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .newWpsUrl(newWPSUrlBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(observer((NewWpsUrlResponse response) -> mView.httpCallback(response)));
    }

    /**
     * Sends the bean to collectWps and routes the answer to httpCollectCallback.
     */
    @Override
    public void requestWpsCollect(CollectWpsBean collectWpsBean) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .collectWps(collectWpsBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(observer((CollectWpsResponse response) -> mView.httpCollectCallback(response)));
    }

    @Override
    public void editUserHead(File file) {
        // Uploads the file as multipart part "file", together with the signed-in user's id.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // Read through context() because mView may be a fragment. A missing key yields the
        // empty-string default, which is then sent as is.
        String userId = (String) new MySharedPreferences(context(), "Shared").getValue("userId", "");
        // The user id goes as a text/plain part next to the file part.
        RequestBody userIdPart = RequestBody.create(MediaType.parse("text/plain"), userId);
        // The answer goes to httpUploadCallback.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .requestEditUserHead(filePart, userIdPart)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(observer((UploadImgResponse response) -> mView.httpUploadCallback(response)));
    }

    /**
     * Rename answers go to httpRenameCallback.
     */
    @Override
    public void renameWps(RenameWpsBean renameWpsBean) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .renameWps(renameWpsBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(observer((RenameWpsResponse response) -> mView.httpRenameCallback(response)));
    }

    /**
     * The view's success callback for one request.
     */
    private interface Callback<R> {
        /**
         * A single abstract method, so each request passes a lambda naming the view method to
         * call.
         */
        void onSuccess(R response);
    }

    /**
     * The activity itself, or the activity a fragment view is attached to.
     */
    private Context context() {
        // A fragment view yields its host activity, and getActivity() is null while the fragment
        // is detached; any other view is cast directly to Context.
        return mView instanceof Fragment ? ((Fragment) mView).getActivity() : (Context) mView;
    }

    /**
     * Builds the DefaultObserver with the Fragment or the Context constructor, whichever the
     * attached view is; failures go to httpError as in the other presenters.
     */
    private <R> DefaultObserver<R> observer(final Callback<R> callback) {
        // Checked first because a Fragment is not a Context, so the Context cast below would throw
        // for a fragment view.
        if (mView instanceof Fragment) {
            return new DefaultObserver<R>((Fragment) mView) {
                @Override
                public void onSuccess(R response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onFailure(Throwable e, String error) {
                    // mView is read when the failure arrives, not when the observer is built.
                    mView.httpError(e.toString());
                }
            };
        }
        // Activities reach this branch and use the Context constructor.
        return new DefaultObserver<R>((Context) mView) {
            @Override
            public void onSuccess(R response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(Throwable e, String error) {
                mView.httpError(e.toString());
            }
        };
    }
}
