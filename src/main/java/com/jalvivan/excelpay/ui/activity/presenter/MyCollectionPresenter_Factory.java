/*
 * Dagger factory for MyCollectionPresenter. create() always hands back the one stateless INSTANCE,
 * while get() and newMyCollectionPresenter() each return a newly built presenter, never a shared
 * one.
 */
package com.jalvivan.excelpay.ui.activity.presenter;

import dagger.internal.Factory;

public final class MyCollectionPresenter_Factory implements Factory<MyCollectionPresenter> {
  private static final MyCollectionPresenter_Factory INSTANCE = new MyCollectionPresenter_Factory();

  @Override
  public MyCollectionPresenter get() {
    return new MyCollectionPresenter();
  }

  public static MyCollectionPresenter_Factory create() {
    return INSTANCE;
  }

  public static MyCollectionPresenter newMyCollectionPresenter() {
    return new MyCollectionPresenter();
  }
}
