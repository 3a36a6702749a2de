/*
 * Runs the VIP screen's four requests: goods list, adding a pay order, querying an order by id,
 * and account information. Each method sends its request through an ApiService from RetrofitUtils
 * and composes it with RxSchedulers.io_main. The subscription is tied to the view's lifecycle with
 * AutoDispose, and the typed response goes to httpCallback or the throwable's text to httpError.
 * The presenter stores nothing between calls, so the caller supplies every bean and id.
 */
package com.jalvivan.excelpay.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.excelpay.base.BaseMvpPresenter;
import com.jalvivan.excelpay.bean.AddPayOrderBean;
import com.jalvivan.excelpay.bean.GoodsListBean;
import com.jalvivan.excelpay.http.DefaultObserver;
import com.jalvivan.excelpay.http.RetrofitUtils;
import com.jalvivan.excelpay.http.RxSchedulers;
import com.jalvivan.excelpay.response.AccountInformationResponse;
import com.jalvivan.excelpay.response.AddPayOrderResponse;
import com.jalvivan.excelpay.response.GoodsListResponse;
import com.jalvivan.excelpay.response.QueryOrderResponse;
import com.jalvivan.excelpay.service.ApiService;
import com.jalvivan.excelpay.ui.activity.contract.VipContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class VipPresenter extends BaseMvpPresenter<VipContract.View> implements VipContract.Presenter {
    @Inject
    public VipPresenter() {

    }

    @Override
    public void goodsList(GoodsListBean goodsListBean) {
        // The goods list request carries the caller's GoodsListBean. The GoodsListResponse is
        // handed over without checking its success flag here.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .goodsList(goodsListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<GoodsListResponse>((Context) mView) {
                    @Override
                    public void onSuccess(GoodsListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // The error string given to onFailure is not used; the view sees
                        // e.toString().
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void addPayOrder(AddPayOrderBean addPayOrderBean) {
        // Creates a pay order from the caller's bean. The AddPayOrderResponse goes to the view,
        // which owns any follow-up.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .addPayOrder(addPayOrderBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AddPayOrderResponse>((Context) mView) {
                    @Override
                    public void onSuccess(AddPayOrderResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void queryOrder(String id) {
        // Looks up one order by a plain id string. The QueryOrderResponse reaches the view as is.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .queryOrder(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<QueryOrderResponse>((Context) mView) {
                    @Override
                    public void onSuccess(QueryOrderResponse response) {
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
        // Takes no argument. The presenter method getAccountInformation maps to
        // ApiService.accountInformation.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .accountInformation()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>((Context) mView) {
                    @Override
                    public void onSuccess(AccountInformationResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
