/*
 * Supplies WebUrlActivity's presenter. Each injectMembers call takes one VideoDetailsPresenter
 * from the provider and passes it to the base-activity injector, which assigns mPresenter on that
 * activity.
 */
package com.jalvivan.excelpay.ui.activity;

import com.jalvivan.excelpay.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.excelpay.ui.activity.presenter.VideoDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebUrlActivity_MembersInjector implements MembersInjector<WebUrlActivity> {
  private final Provider<VideoDetailsPresenter> mPresenterProvider;

  public WebUrlActivity_MembersInjector(Provider<VideoDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebUrlActivity> create(
      Provider<VideoDetailsPresenter> mPresenterProvider) {
    return new WebUrlActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WebUrlActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
