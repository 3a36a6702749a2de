/*
 * Declares a presenter that loads a course tree from a CourseTreeBean and a view that receives the
 * VideoCourseResponse or an error message.
 */
package com.jalvivan.excelpay.ui.fragment.contract;

import com.jalvivan.excelpay.base.BaseMvpCallback;
import com.jalvivan.excelpay.bean.CourseTreeBean;
import com.jalvivan.excelpay.response.VideoCourseResponse;

public interface BasisOfContract {

    interface View extends BaseMvpCallback {

        void httpCallback(VideoCourseResponse response);
        void httpError(String msg);
    }

    interface Presenter {

        void getCourseTree(CourseTreeBean bean);

    }
}
