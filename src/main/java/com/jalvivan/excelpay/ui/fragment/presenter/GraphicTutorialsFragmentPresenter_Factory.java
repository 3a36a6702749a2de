/*
 * Dagger factory for GraphicTutorialsFragmentPresenter. create hands out one shared factory
 * instance with no state, and both get and newGraphicTutorialsFragmentPresenter construct a new
 * presenter each time they are called.
 */
package com.jalvivan.excelpay.ui.fragment.presenter;

import dagger.internal.Factory;

public final class GraphicTutorialsFragmentPresenter_Factory implements Factory<GraphicTutorialsFragmentPresenter> {
  private static final GraphicTutorialsFragmentPresenter_Factory INSTANCE = new GraphicTutorialsFragmentPresenter_Factory();

  @Override
  public GraphicTutorialsFragmentPresenter get() {
    return new GraphicTutorialsFragmentPresenter();
  }

  public static GraphicTutorialsFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static GraphicTutorialsFragmentPresenter newGraphicTutorialsFragmentPresenter() {
    return new GraphicTutorialsFragmentPresenter();
  }
}
