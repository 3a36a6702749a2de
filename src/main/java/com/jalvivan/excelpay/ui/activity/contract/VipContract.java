/*
 * Ties the VIP screen to its presenter. goodsList sends a GoodsListBean, addPayOrder sends an
 * AddPayOrderBean, queryOrder sends an id string, and getAccountInformation sends nothing. Each
 * reply type has its own httpCallback overload, and every failure goes to httpError.
 */
package com.jalvivan.excelpay.ui.activity.contract;

import com.jalvivan.excelpay.base.BaseMvpCallback;
import com.jalvivan.excelpay.bean.AddPayOrderBean;
import com.jalvivan.excelpay.bean.GoodsListBean;
import com.jalvivan.excelpay.response.AccountInformationResponse;
import com.jalvivan.excelpay.response.AddPayOrderResponse;
import com.jalvivan.excelpay.response.GoodsListResponse;
import com.jalvivan.excelpay.response.QueryOrderResponse;

/**
 * vip
 */
public interface VipContract {
    interface View extends BaseMvpCallback {

        void httpCallback(GoodsListResponse goodsListResponse);

        void httpCallback(AddPayOrderResponse addPayOrderResponse);

        void httpCallback(QueryOrderResponse queryOrderResponse);

        void httpCallback(AccountInformationResponse accountInformationResponse);


        void httpError(String s);
    }

    interface Presenter {

        void goodsList(GoodsListBean goodsListBean);

        void addPayOrder(AddPayOrderBean addPayOrderBean);

        void queryOrder(String id);

        void getAccountInformation();

    }
}
