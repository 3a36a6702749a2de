/*
 * Declares a view for the course details screen that takes a String result or a String error,
 * paired with a presenter that declares no requests.
 */
package com.jalvivan.excelpay.ui.activity.contract;

import com.jalvivan.excelpay.base.BaseMvpCallback;

/**
 * 课程详情
 */
public interface CourseDetailsContract {
    interface View extends BaseMvpCallback {

        void httpCallback(String s);

        void httpError(String s);
    }

    interface Presenter {

    }
}
