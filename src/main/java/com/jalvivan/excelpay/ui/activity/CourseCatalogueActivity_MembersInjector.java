/*
 * Supplies CourseCatalogueActivity with its presenter for dependency injection. It keeps a
 * Provider of CourseCataloguePresenter, and injectMembers takes a presenter from it and hands it
 * to BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.jalvivan.excelpay.ui.activity;

import com.jalvivan.excelpay.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.excelpay.ui.activity.presenter.CourseCataloguePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseCatalogueActivity_MembersInjector implements MembersInjector<CourseCatalogueActivity> {
  private final Provider<CourseCataloguePresenter> mPresenterProvider;

  public CourseCatalogueActivity_MembersInjector(
      Provider<CourseCataloguePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CourseCatalogueActivity> create(
      Provider<CourseCataloguePresenter> mPresenterProvider) {
    return new CourseCatalogueActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CourseCatalogueActivity instance) {
    // get() is called on every injection; whether a new presenter is returned each time depends on
    // the provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
