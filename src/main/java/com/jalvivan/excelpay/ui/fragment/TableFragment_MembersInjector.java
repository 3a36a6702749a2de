/*
 * Fills the presenter field, which BaseMvpFragment declares, on a TableFragment using a Provider
 * of OpenWPSPresenter. This happens when the fragment's initInject calls inject(this), before the
 * fragment uses mPresenter.
 */
package com.jalvivan.excelpay.ui.fragment;

import com.jalvivan.excelpay.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.excelpay.ui.activity.presenter.OpenWPSPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TableFragment_MembersInjector implements MembersInjector<TableFragment> {
  private final Provider<OpenWPSPresenter> mPresenterProvider;

  public TableFragment_MembersInjector(Provider<OpenWPSPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TableFragment> create(Provider<OpenWPSPresenter> mPresenterProvider) {
    return new TableFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TableFragment instance) {
    // Each injection calls get() again; whether this yields a new presenter depends on how the
    // provider is scoped.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
