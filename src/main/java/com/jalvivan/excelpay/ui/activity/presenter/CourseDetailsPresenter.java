/*
 * Injectable presenter for course details that adds only a no-argument constructor to
 * BaseMvpPresenter, since its contract's Presenter declares no methods.
 */
package com.jalvivan.excelpay.ui.activity.presenter;

import com.jalvivan.excelpay.base.BaseMvpPresenter;
import com.jalvivan.excelpay.ui.activity.contract.CourseDetailsContract;

import javax.inject.Inject;

public class CourseDetailsPresenter extends BaseMvpPresenter<CourseDetailsContract.View> implements CourseDetailsContract.Presenter {
    @Inject
    public CourseDetailsPresenter() {

    }
}
