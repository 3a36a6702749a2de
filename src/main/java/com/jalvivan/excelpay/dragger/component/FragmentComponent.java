/*
 * Dagger component at fragment scope whose bindings may draw on whatever AppComponent exposes, so
 * building it needs an AppComponent instance. Each inject overload fills the @Inject members of
 * one fragment class, and a fragment must call it before it reads any of those members.
 */
package com.jalvivan.excelpay.dragger.component;

import com.jalvivan.excelpay.dragger.FragmentScope;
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

import dagger.Component;

/**
 * Sets the presenter of each tab and page, like ActivityComponent does for the screens.
 */
@FragmentScope
@Component(dependencies = AppComponent.class)
public interface FragmentComponent {

    /**
     * Dagger picks the overload by static type, so a subclass passed here gets only the members
     * that HomeFragment declares or inherits, not its own.
     */
    void inject(HomeFragment fragment);

    void inject(CategoryFragment fragment);

    void inject(GraphicTuFragment fragment);

    void inject(TableFragment fragment);

    void inject(MineFragment fragment);

    void inject(BasisOfFragment fragment);

    void inject(AdvancedEssentialFragment fragment);

    void inject(OfficeOptimizationFragment fragment);

    void inject(RecentlyFragment fragment);

    void inject(StartLabelFragment fragment);
}
