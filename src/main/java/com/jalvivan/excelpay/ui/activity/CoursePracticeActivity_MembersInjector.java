/*
 * Supplies CoursePracticeActivity with its presenter. The Provider is kept from construction, and
 * each injectMembers call asks it for a CoursePracticePresenter and stores that on the activity
 * through BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.jalvivan.excelpay.ui.activity;

import com.jalvivan.excelpay.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.excelpay.ui.activity.presenter.CoursePracticePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoursePracticeActivity_MembersInjector implements MembersInjector<CoursePracticeActivity> {
  private final Provider<CoursePracticePresenter> mPresenterProvider;

  public CoursePracticeActivity_MembersInjector(
      Provider<CoursePracticePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor with this Provider.
   */
  public static MembersInjector<CoursePracticeActivity> create(
      Provider<CoursePracticePresenter> mPresenterProvider) {
    return new CoursePracticeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CoursePracticeActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
