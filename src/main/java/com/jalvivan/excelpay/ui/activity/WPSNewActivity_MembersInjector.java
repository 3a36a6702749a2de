/*
 * Supplies WPSNewActivity's presenter. Each injectMembers call takes one OpenWPSPresenter from the
 * provider and passes it to the base-activity injector, which assigns mPresenter.
 */
package com.jalvivan.excelpay.ui.activity;

import com.jalvivan.excelpay.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.excelpay.ui.activity.presenter.OpenWPSPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WPSNewActivity_MembersInjector implements MembersInjector<WPSNewActivity> {
  private final Provider<OpenWPSPresenter> mPresenterProvider;

  public WPSNewActivity_MembersInjector(Provider<OpenWPSPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WPSNewActivity> create(
      Provider<OpenWPSPresenter> mPresenterProvider) {
    return new WPSNewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WPSNewActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
