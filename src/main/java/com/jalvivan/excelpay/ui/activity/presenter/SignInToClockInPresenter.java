/*
 * Presenter for the sign-in screen with no calls of its own; the @Inject constructor lets Dagger
 * create it for injection.
 */
package com.jalvivan.excelpay.ui.activity.presenter;

import com.jalvivan.excelpay.base.BaseMvpPresenter;
import com.jalvivan.excelpay.ui.activity.contract.SignInToClockInContrace;

import javax.inject.Inject;

public class SignInToClockInPresenter extends BaseMvpPresenter<SignInToClockInContrace.View> implements SignInToClockInContrace.Presenter {
    @Inject
    public SignInToClockInPresenter() {

    }
}
