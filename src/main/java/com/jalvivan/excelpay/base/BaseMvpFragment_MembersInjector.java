/*
 * Injects a presenter into a BaseMvpFragment: create wraps a provider, and injectMembers takes one
 * presenter from it per call and writes it to the fragment's mPresenter field.
 */
package com.jalvivan.excelpay.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpFragment_MembersInjector<P extends BaseMvpPresenter>
    implements MembersInjector<BaseMvpFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseMvpFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BaseMvpPresenter> MembersInjector<BaseMvpFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseMvpFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpFragment<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static entry that assigns a given presenter directly, without going through the provider.
   */
  public static <P extends BaseMvpPresenter> void injectMPresenter(BaseMvpFragment<P> instance,
      P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
