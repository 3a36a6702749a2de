/*
 * Fetches the goods list for its view. goodsMeList passes the GoodsMeListBean to the ApiService
 * created by RetrofitUtils and delivers the GoodsListResponse, or the failure, to mView. Because
 * mView is cast to both LifecycleOwner and Fragment, the view must be a support Fragment, or the
 * cast throws ClassCastException.
 */
package com.jalvivan.excelpay.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.excelpay.base.BaseMvpPresenter;
import com.jalvivan.excelpay.bean.GoodsMeListBean;
import com.jalvivan.excelpay.http.DefaultObserver;
import com.jalvivan.excelpay.http.RetrofitUtils;
import com.jalvivan.excelpay.http.RxSchedulers;
import com.jalvivan.excelpay.response.GoodsListResponse;
import com.jalvivan.excelpay.service.ApiService;
import com.jalvivan.excelpay.ui.fragment.contract.GraphicTutorialsFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class GraphicTutorialsFragmentPresenter extends BaseMvpPresenter<GraphicTutorialsFragmentContract.View> implements GraphicTutorialsFragmentContract.Presenter {

    @Inject
    public GraphicTutorialsFragmentPresenter() {
    }
    @Override
    public void goodsMeList(GoodsMeListBean bean) {
        RetrofitUtils.getInstance().create(ApiService.class)
                .goodsMeList(bean).compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<GoodsListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(GoodsListResponse response) {
                        mView.httpCallback(response);

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // errorMsg is ignored; the view receives the throwable's toString.
                        mView.httpError(e.toString());
                    }

                });
    }

}
