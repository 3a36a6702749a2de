/*
 * Ties the video details screen to a presenter that declares six requests: share, getNodeList,
 * learningTime, enshrine, and two lookups keyed only by a resource id. The view has one
 * httpCallback overload per response type, so each reply is routed by its static type. All six
 * requests share the single httpError path.
 */
package com.jalvivan.excelpay.ui.activity.contract;

import com.jalvivan.excelpay.base.BaseMvpCallback;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.bean.EnshrineBean;
import com.jalvivan.excelpay.bean.LearningTimeBean;
import com.jalvivan.excelpay.bean.NodeListBean;
import com.jalvivan.excelpay.bean.ShareBean;
import com.jalvivan.excelpay.response.ChapterResInformationResponse;
import com.jalvivan.excelpay.response.EnshrineResponse;
import com.jalvivan.excelpay.response.LearningTimeResponse;
import com.jalvivan.excelpay.response.NodeListResponse;
import com.jalvivan.excelpay.response.ResInformationResponse;

/**
 * 视频详情
 */
public interface VideoDetailsContract {
    interface View extends BaseMvpCallback {

        void httpCallback(BaseResponse s);

        void httpCallback(NodeListResponse s);

        void httpCallback(LearningTimeResponse s);

        void httpCallback(ChapterResInformationResponse s);

        void httpCallback(EnshrineResponse s);

        void httpCallback(ResInformationResponse s);

        void httpError(String s);
    }

    interface Presenter {

        void share(ShareBean shareBean);

        void getNodeList(NodeListBean nodeListBean);//获取某个节下的资源

        void learningTime(LearningTimeBean learningTimeBean);//查询学习时长

        void enshrine(EnshrineBean enshrineBean);//资源收藏

        /**
         * This takes only a resource id string, as getResInformation does. The two are told apart
         * by their replies: ChapterResInformationResponse here, and ResInformationResponse there,
         * each with its own view overload.
         */
        void getChapterResInformation(String resId);//资源学习统计信息

        void getResInformation(String resId);//资源学习统计信息
    }
}
