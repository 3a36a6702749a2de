/*
 * Implements AppComponent. Its Builder needs an AppModule, and the constructor wraps the module's
 * application-context factory in DoubleCheck, so getContext returns one MyApplication object,
 * created on the first call and reused after that.
 */
package com.jalvivan.excelpay.dragger.component;

import com.jalvivan.excelpay.MyApplication;
import com.jalvivan.excelpay.dragger.module.AppModule;
import com.jalvivan.excelpay.dragger.module.AppModule_ProvideApplicationContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<MyApplication> provideApplicationContextProvider;

  private DaggerAppComponent(AppModule appModuleParam) {

    initialize(appModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppModule appModuleParam) {
    this.provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(appModuleParam));
  }

  @Override
  public MyApplication getContext() {
    return provideApplicationContextProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Throws IllegalStateException if appModule(...) was never called. appModule(null) already
     * fails with NullPointerException, so a built component always holds a non-null module.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
