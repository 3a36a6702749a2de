/*
 * Ties the course catalogue screen to its presenter: the presenter sends the chapter and node
 * requests, and the view gets each reply through the httpCallback overload that matches the
 * response type, or gets a message through httpError.
 */
package com.jalvivan.excelpay.ui.activity.contract;

import com.jalvivan.excelpay.base.BaseMvpCallback;
import com.jalvivan.excelpay.bean.NodeListBean;
import com.jalvivan.excelpay.bean.TreeListBean;
import com.jalvivan.excelpay.response.ChapterListResponse;
import com.jalvivan.excelpay.response.NodeListResponse;

/**
 * 课程目录
 */
public interface CourseCatalogueContract {
    interface View extends BaseMvpCallback {

        void httpCallback(ChapterListResponse s);//获取章列表

        void httpCallback(NodeListResponse s);//获取某个节下的资源

        void httpError(String s);
    }

    interface Presenter {
        void getNodeList(NodeListBean nodeListBean);//获取某个节下的资源

        void getChapterList(TreeListBean treeListBean);//获取章列表
    }
}
