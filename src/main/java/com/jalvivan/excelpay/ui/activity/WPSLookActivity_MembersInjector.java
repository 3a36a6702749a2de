/*
 * Supplies WPSLookActivity with its presenter. Each injectMembers call takes one OpenWPSPresenter
 * from the provider and hands it to the base activity's static injector, which sets the field
 * declared in BaseMvpActivity.
 */
package com.jalvivan.excelpay.ui.activity;

import com.jalvivan.excelpay.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.excelpay.ui.activity.presenter.OpenWPSPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WPSLookActivity_MembersInjector
    implements MembersInjector<WPSLookActivity> {
  /**
   * The provider is held, not resolved at construction, so the presenter is obtained only when
   * injection runs.
   */
  private final Provider<OpenWPSPresenter> mPresenterProvider;

  public WPSLookActivity_MembersInjector(Provider<OpenWPSPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WPSLookActivity> create(
      Provider<OpenWPSPresenter> mPresenterProvider) {
    return new WPSLookActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WPSLookActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
