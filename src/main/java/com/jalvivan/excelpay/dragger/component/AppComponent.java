/*
 * Declares the app-wide singleton graph built from AppModule, exposing MyApplication under the
 * ContextLife "Application" qualifier.
 */
package com.jalvivan.excelpay.dragger.component;

import com.jalvivan.excelpay.MyApplication;
import com.jalvivan.excelpay.dragger.ContextLife;
import com.jalvivan.excelpay.dragger.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {
    @ContextLife("Application")
    MyApplication getContext();
}
