/*
 * Ties the help and feedback screen to a presenter whose one request, feedBack, sends a
 * FeedBackBean. The view gets the BaseResponse back through httpCallback, or a message through
 * httpError.
 */
package com.jalvivan.excelpay.ui.activity.contract;

import com.jalvivan.excelpay.base.BaseMvpCallback;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.bean.FeedBackBean;

/**
 * 帮助与反馈
 */
public interface HelpFeedbackContract {
    interface View extends BaseMvpCallback {

        void httpCallback(BaseResponse s);

        void httpError(String s);
    }

    interface Presenter {

        void feedBack(FeedBackBean feedBackBean);
    }
}
