/*
 * Supplies BasisOfPresenter to Dagger. create returns a single shared factory instance, and get or
 * newBasisOfPresenter builds a new presenter on every call.
 */
package com.jalvivan.excelpay.ui.fragment.presenter;

import dagger.internal.Factory;

public final class BasisOfPresenter_Factory implements Factory<BasisOfPresenter> {
  private static final BasisOfPresenter_Factory INSTANCE = new BasisOfPresenter_Factory();

  @Override
  public BasisOfPresenter get() {
    return new BasisOfPresenter();
  }

  public static BasisOfPresenter_Factory create() {
    return INSTANCE;
  }

  public static BasisOfPresenter newBasisOfPresenter() {
    return new BasisOfPresenter();
  }
}
