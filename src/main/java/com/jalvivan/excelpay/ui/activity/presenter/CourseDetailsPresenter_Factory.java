/*
 * Dagger factory for CourseDetailsPresenter. It holds no state, create() hands out one static
 * INSTANCE, and both get() and newCourseDetailsPresenter() return a new presenter on each call.
 */
package com.jalvivan.excelpay.ui.activity.presenter;

import dagger.internal.Factory;

public final class CourseDetailsPresenter_Factory implements Factory<CourseDetailsPresenter> {
  private static final CourseDetailsPresenter_Factory INSTANCE = new CourseDetailsPresenter_Factory();

  @Override
  public CourseDetailsPresenter get() {
    return new CourseDetailsPresenter();
  }

  public static CourseDetailsPresenter_Factory create() {
    return INSTANCE;
  }

  public static CourseDetailsPresenter newCourseDetailsPresenter() {
    return new CourseDetailsPresenter();
  }
}
