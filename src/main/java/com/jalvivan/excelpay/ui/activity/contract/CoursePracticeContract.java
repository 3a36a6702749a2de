/*
 * Declares the course practice view, which takes a String result or a String error message, and a
 * presenter interface that has no methods yet.
 */
package com.jalvivan.excelpay.ui.activity.contract;

import com.jalvivan.excelpay.base.BaseMvpCallback;

/**
 * 课程练习
 */
public interface CoursePracticeContract {
    interface View extends BaseMvpCallback {

        void httpCallback(String s);

        void httpError(String s);
    }

    interface Presenter {

    }
}
