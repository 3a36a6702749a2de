/*
 * Dagger factory for CoursePracticePresenter. One static INSTANCE is returned by create(), and
 * each get() or newCoursePracticePresenter() call builds a separate presenter from the no-argument
 * constructor.
 */
package com.jalvivan.excelpay.ui.activity.presenter;

import dagger.internal.Factory;

public final class CoursePracticePresenter_Factory implements Factory<CoursePracticePresenter> {
  private static final CoursePracticePresenter_Factory INSTANCE = new CoursePracticePresenter_Factory();

  @Override
  public CoursePracticePresenter get() {
    return new CoursePracticePresenter();
  }

  public static CoursePracticePresenter_Factory create() {
    return INSTANCE;
  }

  public static CoursePracticePresenter newCoursePracticePresenter() {
    return new CoursePracticePresenter();
  }
}
