/*
 * Dagger module that puts the Activity it was built with into the graph under @ActivityScope.
 */
package com.jalvivan.excelpay.dragger.module;

import android.app.Activity;

import com.jalvivan.excelpay.dragger.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    /**
     * provideActivity returns this as-is, so a null here only fails when the factory's get() runs.
     */
    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return mActivity;
    }
}
