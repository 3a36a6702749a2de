/*
 * Ties the share screen to a presenter that has two list requests, getGklsList and getShareList,
 * both of which take a NoteListBean.
 */
package com.jalvivan.excelpay.ui.activity.contract;

import com.jalvivan.excelpay.base.BaseMvpCallback;
import com.jalvivan.excelpay.bean.NoteListBean;
import com.jalvivan.excelpay.response.ShareListResponse;

/**
 * 我的分享
 */
public interface MyShareContract {
    interface View extends BaseMvpCallback {

        /**
         * This is the only success callback declared here, so under this contract both list
         * requests can report only a ShareListResponse.
         */
        void httpCallback(ShareListResponse s);

        void httpError(String s);
    }

    interface Presenter {

        void getGklsList(NoteListBean bean);
        void getShareList(NoteListBean noteListBean);

    }
}
