/*
 * Gives AdvancedEssentialFragment its presenter. It holds a Provider, and each injectMembers call
 * takes one presenter from it and passes it to BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.jalvivan.excelpay.ui.fragment;

import com.jalvivan.excelpay.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.excelpay.ui.fragment.presenter.AdvancedEssentialPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvancedEssentialFragment_MembersInjector implements MembersInjector<AdvancedEssentialFragment> {
  private final Provider<AdvancedEssentialPresenter> mPresenterProvider;

  public AdvancedEssentialFragment_MembersInjector(
      Provider<AdvancedEssentialPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AdvancedEssentialFragment> create(
      Provider<AdvancedEssentialPresenter> mPresenterProvider) {
    return new AdvancedEssentialFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AdvancedEssentialFragment instance) {
    // The fragment starts this from initInject. Provider.get runs on every injection, so the
    // provider decides whether fragments share a presenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
