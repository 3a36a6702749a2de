/*
 * Supplies DiscountCouponActivity with its presenter. The Provider is kept from construction, and
 * each injectMembers call asks it for a DiscountCouponPresenter and stores that on the activity
 * through BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.jalvivan.excelpay.ui.activity;

import com.jalvivan.excelpay.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.excelpay.ui.activity.presenter.DiscountCouponPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscountCouponActivity_MembersInjector implements MembersInjector<DiscountCouponActivity> {
  private final Provider<DiscountCouponPresenter> mPresenterProvider;

  public DiscountCouponActivity_MembersInjector(
      Provider<DiscountCouponPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor with this Provider.
   */
  public static MembersInjector<DiscountCouponActivity> create(
      Provider<DiscountCouponPresenter> mPresenterProvider) {
    return new DiscountCouponActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DiscountCouponActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
