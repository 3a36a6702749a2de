/*
 * Gives a RecentlyFragment its presenter. create wraps the Provider, and each injectMembers call
 * takes one OpenWPSPresenter from it and passes it to the base fragment injector's
 * injectMPresenter.
 */
package com.jalvivan.excelpay.ui.fragment;

import com.jalvivan.excelpay.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.excelpay.ui.activity.presenter.OpenWPSPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentlyFragment_MembersInjector implements MembersInjector<RecentlyFragment> {
  private final Provider<OpenWPSPresenter> mPresenterProvider;

  public RecentlyFragment_MembersInjector(Provider<OpenWPSPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecentlyFragment> create(
      Provider<OpenWPSPresenter> mPresenterProvider) {
    return new RecentlyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RecentlyFragment instance) {
    // get() is called on every injection, so whether two fragments share a presenter depends on
    // how the Provider is scoped.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
