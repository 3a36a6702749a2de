/*
 * Gives BasisOfFragment its presenter: injectMembers takes one from the held Provider and passes
 * it to BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.jalvivan.excelpay.ui.fragment;

import com.jalvivan.excelpay.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.excelpay.ui.fragment.presenter.BasisOfPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasisOfFragment_MembersInjector implements MembersInjector<BasisOfFragment> {
  private final Provider<BasisOfPresenter> mPresenterProvider;

  public BasisOfFragment_MembersInjector(Provider<BasisOfPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BasisOfFragment> create(
      Provider<BasisOfPresenter> mPresenterProvider) {
    return new BasisOfFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BasisOfFragment instance) {
    // This runs when the fragment calls getFragmentComponent().inject(this) in initInject, with a
    // fresh Provider.get each time.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
