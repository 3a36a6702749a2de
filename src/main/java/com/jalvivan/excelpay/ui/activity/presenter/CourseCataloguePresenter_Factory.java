/*
 * Dagger factory for CourseCataloguePresenter. create() always returns the one shared stateless
 * INSTANCE, while every call to get() or newCourseCataloguePresenter() builds a fresh presenter,
 * so no two callers share a presenter.
 */
package com.jalvivan.excelpay.ui.activity.presenter;

import dagger.internal.Factory;

public final class CourseCataloguePresenter_Factory implements Factory<CourseCataloguePresenter> {
  private static final CourseCataloguePresenter_Factory INSTANCE = new CourseCataloguePresenter_Factory();

  @Override
  public CourseCataloguePresenter get() {
    return new CourseCataloguePresenter();
  }

  public static CourseCataloguePresenter_Factory create() {
    return INSTANCE;
  }

  public static CourseCataloguePresenter newCourseCataloguePresenter() {
    return new CourseCataloguePresenter();
  }
}
