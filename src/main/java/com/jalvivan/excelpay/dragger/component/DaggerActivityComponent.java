/*
 * Implements ActivityComponent: a Builder collects an ActivityModule and an AppComponent and
 * checks that both are set. The constructor then turns the module's provide-activity factory into
 * a caching provider. getActivity reads from that provider, so repeated calls on one component
 * return the same Activity object. Each public inject overload forwards to a private helper, which
 * creates a fresh presenter with its no-argument constructor and hands it to the activity through
 * the base activity's members injector. Presenters are not cached, so every inject call installs a
 * new presenter instance.
 */
package com.jalvivan.excelpay.dragger.component;

import android.app.Activity;

import com.jalvivan.excelpay.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.excelpay.dragger.module.ActivityModule;
import com.jalvivan.excelpay.dragger.module.ActivityModule_ProvideActivityFactory;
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
import com.jalvivan.excelpay.ui.activity.presenter.CourseCataloguePresenter;
import com.jalvivan.excelpay.ui.activity.presenter.CourseDetailsPresenter;
import com.jalvivan.excelpay.ui.activity.presenter.CoursePracticePresenter;
import com.jalvivan.excelpay.ui.activity.presenter.DiscountCouponPresenter;
import com.jalvivan.excelpay.ui.activity.presenter.HelpFeedbackPresenter;
import com.jalvivan.excelpay.ui.activity.presenter.LoginPresenter;
import com.jalvivan.excelpay.ui.activity.presenter.MyCollectionPresenter;
import com.jalvivan.excelpay.ui.activity.presenter.MySharePresenter;
import com.jalvivan.excelpay.ui.activity.presenter.NoteListPresenter;
import com.jalvivan.excelpay.ui.activity.presenter.NoteToEditPresenter;
import com.jalvivan.excelpay.ui.activity.presenter.OpenWPSPresenter;
import com.jalvivan.excelpay.ui.activity.presenter.SettingPresenter;
import com.jalvivan.excelpay.ui.activity.presenter.SignInToClockInPresenter;
import com.jalvivan.excelpay.ui.activity.presenter.SplashPresenter;
import com.jalvivan.excelpay.ui.activity.presenter.VideoDetailsPresenter;
import com.jalvivan.excelpay.ui.activity.presenter.VipPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Set once in initialize and never replaced. The DoubleCheck wrapper makes the first get() call
   * the module factory, and later calls, from any thread, return that first Activity.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * The constructor is private, so instances come only from Builder.build, which has already
   * rejected missing arguments.
   */
  private DaggerActivityComponent(ActivityModule activityModuleParam, AppComponent appComponentParam) {

    initialize(activityModuleParam, appComponentParam);

  }

  /**
   * Starts a fresh Builder; each build() call on it makes a separate component with its own cached
   * Activity.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wraps the module's provide-activity factory in DoubleCheck, so the module method runs lazily
   * at the first get() and at most once per component.
   */
  private void initialize(final ActivityModule activityModuleParam,
      final AppComponent appComponentParam) {
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
  }

  /**
   * The first call triggers the module's provider method, so any failure there surfaces here
   * rather than at build time.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Each inject overload only delegates to its private helper and drops the returned instance.
   * Java picks the overload from the static type of the argument.
   */
  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(HelpFeedbackActivity activity) {
    injectHelpFeedbackActivity(activity);
  }

  @Override
  public void inject(MyShareActivity activity) {
    injectMyShareActivity(activity);
  }

  @Override
  public void inject(MyCollectionActivity activity) {
    injectMyCollectionActivity(activity);
  }

  @Override
  public void inject(VipActivity activity) {
    injectVipActivity(activity);
  }

  @Override
  public void inject(VideoDetailsActivity activity) {
    injectVideoDetailsActivity(activity);
  }

  @Override
  public void inject(NoteToEditActivity activity) {
    injectNoteToEditActivity(activity);
  }

  @Override
  public void inject(NoteListActivity activity) {
    injectNoteListActivity(activity);
  }

  @Override
  public void inject(WebUrlActivity activity) {
    injectWebUrlActivity(activity);
  }

  @Override
  public void inject(SignInToClockInActivity activity) {
    injectSignInToClockInActivity(activity);
  }

  @Override
  public void inject(DiscountCouponActivity activity) {
    injectDiscountCouponActivity(activity);
  }

  @Override
  public void inject(CourseCatalogueActivity activity) {
    injectCourseCatalogueActivity(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(CoursePracticeActivity activity) {
    injectCoursePracticeActivity(activity);
  }

  @Override
  public void inject(CourseDetailsActivity activity) {
    injectCourseDetailsActivity(activity);
  }

  @Override
  public void inject(WPSNewActivity activity) {
    injectWPSNewActivity(activity);
  }

  @Override
  public void inject(WPSListActivity activity) {
    injectWPSListActivity(activity);
  }

  @Override
  public void inject(WpsActivity activity) {
    injectWpsActivity(activity);
  }

  @Override
  public void inject(WPSLookActivity activity) {
    injectWPSLookActivity(activity);
  }

  /**
   * Builds a new LoginPresenter and passes it, together with the activity, to the shared base
   * members injector, then returns the same activity it received. A second call installs another
   * new presenter rather than reusing the first.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new LoginPresenter());
    return instance;
  }

  private HelpFeedbackActivity injectHelpFeedbackActivity(HelpFeedbackActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new HelpFeedbackPresenter());
    return instance;
  }

  private MyShareActivity injectMyShareActivity(MyShareActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new MySharePresenter());
    return instance;
  }

  private MyCollectionActivity injectMyCollectionActivity(MyCollectionActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new MyCollectionPresenter());
    return instance;
  }

  private VipActivity injectVipActivity(VipActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VipPresenter());
    return instance;
  }

  private VideoDetailsActivity injectVideoDetailsActivity(VideoDetailsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VideoDetailsPresenter());
    return instance;
  }

  private NoteToEditActivity injectNoteToEditActivity(NoteToEditActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new NoteToEditPresenter());
    return instance;
  }

  private NoteListActivity injectNoteListActivity(NoteListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new NoteListPresenter());
    return instance;
  }

  private WebUrlActivity injectWebUrlActivity(WebUrlActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VideoDetailsPresenter());
    return instance;
  }

  private SignInToClockInActivity injectSignInToClockInActivity(SignInToClockInActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new SignInToClockInPresenter());
    return instance;
  }

  private DiscountCouponActivity injectDiscountCouponActivity(DiscountCouponActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new DiscountCouponPresenter());
    return instance;
  }

  private CourseCatalogueActivity injectCourseCatalogueActivity(CourseCatalogueActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new CourseCataloguePresenter());
    return instance;
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new SettingPresenter());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new SplashPresenter());
    return instance;
  }

  private CoursePracticeActivity injectCoursePracticeActivity(CoursePracticeActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new CoursePracticePresenter());
    return instance;
  }

  private CourseDetailsActivity injectCourseDetailsActivity(CourseDetailsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new CourseDetailsPresenter());
    return instance;
  }

  /**
   * WPSNewActivity, WPSListActivity, WpsActivity and WPSLookActivity all receive an
   * OpenWPSPresenter. Each call builds its own instance, though, so these screens share no state
   * through the presenter.
   */
  private WPSNewActivity injectWPSNewActivity(WPSNewActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new OpenWPSPresenter());
    return instance;
  }

  private WPSListActivity injectWPSListActivity(WPSListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new OpenWPSPresenter());
    return instance;
  }

  private WpsActivity injectWpsActivity(WpsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new OpenWPSPresenter());
    return instance;
  }

  private WPSLookActivity injectWPSLookActivity(WPSLookActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new OpenWPSPresenter());
    return instance;
  }

  /**
   * Collects the two required inputs. The setters reject null at once and return this for
   * chaining, and build() checks that both were supplied.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws NullPointerException for a null module, so a null module is caught here at the setter
     * rather than later inside the component.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Follows the same null rule as activityModule; calling it again overwrites the earlier
     * component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class if either
     * setter was never called. For example, if only activityModule(...) was set, build() fails on
     * AppComponent before any component exists.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivityComponent(activityModule, appComponent);
    }
  }
}
