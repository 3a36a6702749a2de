/*
 * Dagger factory for DiscountCouponPresenter. create() shares one stateless static INSTANCE, while
 * get() and newDiscountCouponPresenter() each construct a new presenter, so repeated calls never
 * return the same object.
 */
package com.jalvivan.excelpay.ui.activity.presenter;

import dagger.internal.Factory;

public final class DiscountCouponPresenter_Factory implements Factory<DiscountCouponPresenter> {
  private static final DiscountCouponPresenter_Factory INSTANCE = new DiscountCouponPresenter_Factory();

  @Override
  public DiscountCouponPresenter get() {
    return new DiscountCouponPresenter();
  }

  public static DiscountCouponPresenter_Factory create() {
    return INSTANCE;
  }

  public static DiscountCouponPresenter newDiscountCouponPresenter() {
    return new DiscountCouponPresenter();
  }
}
