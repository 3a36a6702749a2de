/*
 * Injectable course practice presenter. It declares nothing beyond its no-argument constructor
 * because the contract's Presenter interface is empty.
 */
package com.jalvivan.excelpay.ui.activity.presenter;

import com.jalvivan.excelpay.base.BaseMvpPresenter;
import com.jalvivan.excelpay.ui.activity.contract.CoursePracticeContract;

import javax.inject.Inject;

public class CoursePracticePresenter extends BaseMvpPresenter<CoursePracticeContract.View> implements CoursePracticeContract.Presenter {
    @Inject
    public CoursePracticePresenter() {

    }
}
