/*
 * Lets Dagger build AdvancedEssentialPresenter. get and newAdvancedEssentialPresenter each return
 * a fresh presenter, while create returns the one shared factory, which holds no state.
 */
package com.jalvivan.excelpay.ui.fragment.presenter;

import dagger.internal.Factory;

public final class AdvancedEssentialPresenter_Factory implements Factory<AdvancedEssentialPresenter> {
  private static final AdvancedEssentialPresenter_Factory INSTANCE = new AdvancedEssentialPresenter_Factory();

  @Override
  public AdvancedEssentialPresenter get() {
    return new AdvancedEssentialPresenter();
  }

  public static AdvancedEssentialPresenter_Factory create() {
    return INSTANCE;
  }

  public static AdvancedEssentialPresenter newAdvancedEssentialPresenter() {
    return new AdvancedEssentialPresenter();
  }
}
