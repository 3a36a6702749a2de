/*
 * Dagger module that supplies the MyApplication instance it was built with, as a singleton binding
 * marked @ContextLife("Application").
 */
package com.jalvivan.excelpay.dragger.module;

import com.jalvivan.excelpay.MyApplication;
import com.jalvivan.excelpay.dragger.ContextLife;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    @ContextLife("Application")
    public MyApplication provideApplicationContext() {
        // The field is final, so every call returns the same object the module was built with.
        return application;
    }
}
