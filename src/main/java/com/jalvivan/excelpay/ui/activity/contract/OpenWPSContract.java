/*
 * Declares the requests for the document screen and the callbacks that answer them. Besides the
 * httpCallback overloads, the view declares separately named callbacks: httpCallback_Watch,
 * httpCallback_Delete, httpCollectCallback, httpRenameCallback and httpUploadCallback. Each reply
 * therefore reaches a method chosen by its name as well as by its parameter type.
 */
package com.jalvivan.excelpay.ui.activity.contract;

import com.jalvivan.excelpay.base.BaseMvpCallback;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.bean.CollectWpsBean;
import com.jalvivan.excelpay.bean.GetWPSListBean;
import com.jalvivan.excelpay.bean.GetWatchWPSListBean;
import com.jalvivan.excelpay.bean.NewWPSUrlBean;
import com.jalvivan.excelpay.bean.RenameWpsBean;
import com.jalvivan.excelpay.response.CollectWpsResponse;
import com.jalvivan.excelpay.response.DeleteWpsResponse;
import com.jalvivan.excelpay.response.GetWatchWpsListResponse;
import com.jalvivan.excelpay.response.GetWpsListResponse;
import com.jalvivan.excelpay.response.NewWpsUrlResponse;
import com.jalvivan.excelpay.response.RenameWpsResponse;
import com.jalvivan.excelpay.response.UploadImgResponse;

import java.io.File;

/**
 * 获取OpenWPSUrl
 */
public interface OpenWPSContract {
    interface View extends BaseMvpCallback {

        void httpCallback(GetWpsListResponse s);
        void httpCallback(NewWpsUrlResponse s);

        void httpCallback(BaseResponse s);

        void httpCallback_Watch(GetWatchWpsListResponse s);

        void httpCallback_Delete(DeleteWpsResponse s);

        void httpCollectCallback(CollectWpsResponse msg);

        void httpRenameCallback(RenameWpsResponse s);

        /**
         * This is the one failure path for every request in this contract, because no request has
         * an error callback of its own.
         */
        void httpError(String s);

        void httpUploadCallback(UploadImgResponse msg);

    }

    /**
     * Every request takes a bean except two: deleteWatchWpsListUrl, and editUserHead, which takes
     * a java.io.File.
     */
    interface Presenter {

        void getDownloadWpsListUrl(GetWPSListBean getWPSListBean);

        void getWatchWpsListUrl(GetWatchWPSListBean getWatchWPSListBean);

        /**
         * Takes two plain strings, userId and fileId, instead of a bean like the other
         * requests.
         */
        void deleteWatchWpsListUrl(String userId,String fileId);

        void newWpsUrl(NewWPSUrlBean newWPSUrlBean);

        void requestWpsCollect(CollectWpsBean collectWpsBean);

        void editUserHead(File file);

        void renameWps(RenameWpsBean renameWpsBean);
    }
}
