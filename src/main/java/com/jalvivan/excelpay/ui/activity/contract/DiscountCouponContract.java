/*
 * Declares the coupon screen's view, which gets either a String result or a String error, and an
 * empty presenter interface with no requests.
 */
package com.jalvivan.excelpay.ui.activity.contract;

import com.jalvivan.excelpay.base.BaseMvpCallback;

/**
 * 优惠券
 */
public interface DiscountCouponContract {
    interface View extends BaseMvpCallback {

        void httpCallback(String s);

        void httpError(String s);
    }

    interface Presenter {

    }
}
