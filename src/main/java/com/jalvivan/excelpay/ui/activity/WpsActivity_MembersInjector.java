/*
 * Supplies WpsActivity's presenter. Each injectMembers call takes one OpenWPSPresenter from the
 * provider and passes it to the base-activity injector, which assigns mPresenter.
 */
package com.jalvivan.excelpay.ui.activity;

import com.jalvivan.excelpay.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.excelpay.ui.activity.presenter.OpenWPSPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WpsActivity_MembersInjector implements MembersInjector<WpsActivity> {
  private final Provider<OpenWPSPresenter> mPresenterProvider;

  public WpsActivity_MembersInjector(Provider<OpenWPSPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WpsActivity> create(
      Provider<OpenWPSPresenter> mPresenterProvider) {
    return new WpsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WpsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
