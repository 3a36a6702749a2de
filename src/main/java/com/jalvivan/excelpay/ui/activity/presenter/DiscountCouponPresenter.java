/*
 * Coupon presenter that can be injected. Its contract declares no requests, so the class only
 * supplies a no-argument constructor on top of BaseMvpPresenter.
 */
package com.jalvivan.excelpay.ui.activity.presenter;

import com.jalvivan.excelpay.base.BaseMvpPresenter;
import com.jalvivan.excelpay.ui.activity.contract.DiscountCouponContract;

import javax.inject.Inject;

public class DiscountCouponPresenter extends BaseMvpPresenter<DiscountCouponContract.View> implements DiscountCouponContract.Presenter {
    @Inject
    public DiscountCouponPresenter() {

    }
}
