/*
 * Declares the activity-level injection graph, scoped with ActivityScope, depending on
 * AppComponent and taking its bindings from ActivityModule. It exposes the current Activity and
 * one members-injection method per screen. DaggerActivityComponent implements every method and
 * fills each screen's presenter.
 */
package com.jalvivan.excelpay.dragger.component;

import android.app.Activity;

import com.jalvivan.excelpay.dragger.ActivityScope;
import com.jalvivan.excelpay.dragger.module.ActivityModule;
import com.jalvivan.excelpay.ui.activity.CourseCatalogueActivity;
import com.jalvivan.excelpay.ui.activity.CourseDetailsActivity;
import com.jalvivan.excelpay.ui.activity.CoursePracticeActivity;
import com.jalvivan.excelpay.ui.activity.DiscountCouponActivity;
import com.jalvivan.excelpay.ui.activity.HelpFeedbackActivity;
import com.jalvivan.excelpay.ui.activity.LoginActivity;
import com.jalvivan.excelpay.ui.activity.MyCollectionActivity;
import com.jalvivan.excelpay.ui.activity.MyShareActivity;
import com.jalvivan.excelpay.ui.activity.NoteListActivity;
import com.jalvivan.excelpay.ui.activity.NoteToEditActivity;
import com.jalvivan.excelpay.ui.activity.SettingActivity;
import com.jalvivan.excelpay.ui.activity.SignInToClockInActivity;
import com.jalvivan.excelpay.ui.activity.SplashActivity;
import com.jalvivan.excelpay.ui.activity.VideoDetailsActivity;
import com.jalvivan.excelpay.ui.activity.VipActivity;
import com.jalvivan.excelpay.ui.activity.WPSListActivity;
import com.jalvivan.excelpay.ui.activity.WPSLookActivity;
import com.jalvivan.excelpay.ui.activity.WPSNewActivity;
import com.jalvivan.excelpay.ui.activity.WebUrlActivity;
import com.jalvivan.excelpay.ui.activity.WpsActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Exposes the Activity bound by ActivityModule; under ActivityScope, one component instance
     * hands back the same object on every call.
     */
    Activity getActivity();

    /**
     * Each inject overload takes one concrete screen type. Adding a screen means adding an
     * overload here, which the implementing class must then supply, or it will not compile.
     */
    void inject(LoginActivity activity);

    void inject(HelpFeedbackActivity activity);

    void inject(MyShareActivity activity);

    void inject(MyCollectionActivity activity);

    void inject(VipActivity activity);

    void inject(VideoDetailsActivity activity);

    void inject(NoteToEditActivity activity);

    void inject(NoteListActivity activity);

    void inject(WebUrlActivity activity);

    void inject(SignInToClockInActivity activity);

    void inject(DiscountCouponActivity activity);

    void inject(CourseCatalogueActivity activity);

    void inject(SettingActivity activity);

    void inject(SplashActivity activity);

    void inject(CoursePracticeActivity activity);

    void inject(CourseDetailsActivity activity);

    void inject(WPSNewActivity activity);

    void inject(WPSListActivity activity);

    void inject(WpsActivity activity);

    void inject(WPSLookActivity activity);
}
