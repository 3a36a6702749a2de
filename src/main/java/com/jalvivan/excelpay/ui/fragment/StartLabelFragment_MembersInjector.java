/*
 * Gives a StartLabelFragment its presenter. create wraps the Provider, and each injectMembers call
 * takes one OpenWPSPresenter from it and passes it to
 * BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.jalvivan.excelpay.ui.fragment;

import com.jalvivan.excelpay.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.excelpay.ui.activity.presenter.OpenWPSPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartLabelFragment_MembersInjector
    implements MembersInjector<StartLabelFragment> {
  private final Provider<OpenWPSPresenter> mPresenterProvider;

  public StartLabelFragment_MembersInjector(Provider<OpenWPSPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StartLabelFragment> create(
      Provider<OpenWPSPresenter> mPresenterProvider) {
    return new StartLabelFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StartLabelFragment instance) {
    // A fresh get() runs on every injection, so whether presenters are shared depends on how the
    // Provider is scoped.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
