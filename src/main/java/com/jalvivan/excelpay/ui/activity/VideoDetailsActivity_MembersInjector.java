/*
 * Dagger members injector that fills a VideoDetailsActivity's presenter from a provider, handing
 * the assignment to the base activity's injector.
 */
package com.jalvivan.excelpay.ui.activity;

import com.jalvivan.excelpay.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.excelpay.ui.activity.presenter.VideoDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoDetailsActivity_MembersInjector
    implements MembersInjector<VideoDetailsActivity> {
  private final Provider<VideoDetailsPresenter> mPresenterProvider;

  public VideoDetailsActivity_MembersInjector(Provider<VideoDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VideoDetailsActivity> create(
      Provider<VideoDetailsPresenter> mPresenterProvider) {
    return new VideoDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VideoDetailsActivity instance) {
    // Calls get() once per injected instance, so the provider's scope decides whether activities
    // share a presenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
