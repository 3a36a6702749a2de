/*
 * Supplies WPSListActivity with its presenter. Each injectMembers call takes one OpenWPSPresenter
 * from the provider and hands it to the base activity's static injector.
 */
package com.jalvivan.excelpay.ui.activity;

import com.jalvivan.excelpay.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.excelpay.ui.activity.presenter.OpenWPSPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WPSListActivity_MembersInjector
    implements MembersInjector<WPSListActivity> {
  private final Provider<OpenWPSPresenter> mPresenterProvider;

  public WPSListActivity_MembersInjector(Provider<OpenWPSPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WPSListActivity> create(
      Provider<OpenWPSPresenter> mPresenterProvider) {
    return new WPSListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WPSListActivity instance) {
    // The presenter goes into the field declared by BaseMvpActivity, so mPresenter is usable only
    // after this runs.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
