/*
 * Supplies page presenters with no module or scope. Each inject creates a new presenter with new
 * and writes it into the page's mPresenter through BaseMvpFragment_MembersInjector. Pages call
 * inject from initInject, and BaseMvpFragment then attaches the presenter. The builder checks that
 * an AppComponent was given before it creates the component.
 */
package com.jalvivan.excelpay.dragger.component;

import com.jalvivan.excelpay.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.excelpay.ui.activity.presenter.OpenWPSPresenter;
import com.jalvivan.excelpay.ui.fragment.AdvancedEssentialFragment;
import com.jalvivan.excelpay.ui.fragment.BasisOfFragment;
import com.jalvivan.excelpay.ui.fragment.CategoryFragment;
import com.jalvivan.excelpay.ui.fragment.GraphicTuFragment;
import com.jalvivan.excelpay.ui.fragment.HomeFragment;
import com.jalvivan.excelpay.ui.fragment.MineFragment;
import com.jalvivan.excelpay.ui.fragment.OfficeOptimizationFragment;
import com.jalvivan.excelpay.ui.fragment.RecentlyFragment;
import com.jalvivan.excelpay.ui.fragment.StartLabelFragment;
import com.jalvivan.excelpay.ui.fragment.TableFragment;
import com.jalvivan.excelpay.ui.fragment.presenter.AdvancedEssentialPresenter;
import com.jalvivan.excelpay.ui.fragment.presenter.BasisOfPresenter;
import com.jalvivan.excelpay.ui.fragment.presenter.GraphicTutorialsFragmentPresenter;
import com.jalvivan.excelpay.ui.fragment.presenter.HomeFragmentPreserter;
import com.jalvivan.excelpay.ui.fragment.presenter.MineFragmentPresenter;
import com.jalvivan.excelpay.ui.fragment.presenter.OfficeOptimizationPresenter;
import com.jalvivan.excelpay.ui.fragment.presenter.VideoCourseFragmentPresenter;

import dagger.internal.Preconditions;

/**
 * Implements FragmentComponent. Each inject call builds a new presenter and hands it to the
 * fragment through BaseMvpFragment_MembersInjector.
 */
public final class DaggerFragmentComponent implements FragmentComponent {

  /**
   * Private, so instances come only from Builder.build.
   */
  private DaggerFragmentComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(HomeFragment fragment) {
    // Calling inject again on the same page replaces mPresenter with another new presenter. The
    // old one is not detached here.
    BaseMvpFragment_MembersInjector.injectMPresenter(fragment, new HomeFragmentPreserter());
  }

  @Override
  public void inject(CategoryFragment fragment) {
    // The presenter given must suit the page's type parameter P, because BaseMvpFragment attaches
    // it to the page right after injection.
    BaseMvpFragment_MembersInjector.injectMPresenter(fragment, new VideoCourseFragmentPresenter());
  }

  @Override
  public void inject(GraphicTuFragment fragment) {
    BaseMvpFragment_MembersInjector.injectMPresenter(fragment, new GraphicTutorialsFragmentPresenter());
  }

  @Override
  public void inject(TableFragment fragment) {
    // TableFragment, RecentlyFragment and StartLabelFragment each get their own new
    // OpenWPSPresenter, so no presenter state is shared between them.
    BaseMvpFragment_MembersInjector.injectMPresenter(fragment, new OpenWPSPresenter());
  }

  @Override
  public void inject(MineFragment fragment) {
    BaseMvpFragment_MembersInjector.injectMPresenter(fragment, new MineFragmentPresenter());
  }

  @Override
  public void inject(BasisOfFragment fragment) {
    BaseMvpFragment_MembersInjector.injectMPresenter(fragment, new BasisOfPresenter());
  }

  @Override
  public void inject(AdvancedEssentialFragment fragment) {
    BaseMvpFragment_MembersInjector.injectMPresenter(fragment, new AdvancedEssentialPresenter());
  }

  @Override
  public void inject(OfficeOptimizationFragment fragment) {
    BaseMvpFragment_MembersInjector.injectMPresenter(fragment, new OfficeOptimizationPresenter());
  }

  @Override
  public void inject(RecentlyFragment fragment) {
    BaseMvpFragment_MembersInjector.injectMPresenter(fragment, new OpenWPSPresenter());
  }

  @Override
  public void inject(StartLabelFragment fragment) {
    BaseMvpFragment_MembersInjector.injectMPresenter(fragment, new OpenWPSPresenter());
  }

  /**
   * appComponent must be set before build, or build throws.
   */
  public static final class Builder {
    /**
     * Null until appComponent is called.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once with NullPointerException, instead of waiting for build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FragmentComponent build() {
      // Throws IllegalStateException if appComponent was never set. This is what makes the
      // appComponent call in getFragmentComponent required.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Returns a new component on each build, and getFragmentComponent builds one on every call.
      return new DaggerFragmentComponent();
    }
  }
}
