/*
 * Supplies CourseDetailsActivity with its presenter. The Provider is kept from construction, and
 * each injectMembers call asks it for a CourseDetailsPresenter and stores that on the activity
 * through BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.jalvivan.excelpay.ui.activity;

import com.jalvivan.excelpay.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.excelpay.ui.activity.presenter.CourseDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseDetailsActivity_MembersInjector implements MembersInjector<CourseDetailsActivity> {
  private final Provider<CourseDetailsPresenter> mPresenterProvider;

  public CourseDetailsActivity_MembersInjector(Provider<CourseDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor with this Provider.
   */
  public static MembersInjector<CourseDetailsActivity> create(
      Provider<CourseDetailsPresenter> mPresenterProvider) {
    return new CourseDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CourseDetailsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
