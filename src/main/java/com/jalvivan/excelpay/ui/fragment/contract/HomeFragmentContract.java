/*
 * Declares the home screen's view and presenter. The presenter's methods take request beans, and
 * the view has one httpCallback overload per response type plus a single httpError for failures.
 * Java picks the overload from the static type of the response argument, so each new response type
 * needs its own overload here.
 */
package com.jalvivan.excelpay.ui.fragment.contract;

import com.jalvivan.excelpay.base.BaseMvpCallback;
import com.jalvivan.excelpay.bean.CourseTreeBean;
import com.jalvivan.excelpay.bean.GoodsMeListBean;
import com.jalvivan.excelpay.bean.ResListBean;
import com.jalvivan.excelpay.bean.User;
import com.jalvivan.excelpay.bean.VersionUpdataBean;
import com.jalvivan.excelpay.bean.XgKcListBean;
import com.jalvivan.excelpay.response.AccountInformationResponse;
import com.jalvivan.excelpay.response.BannerListResponse;
import com.jalvivan.excelpay.response.GoodsListResponse;
import com.jalvivan.excelpay.response.LoginResponse;
import com.jalvivan.excelpay.response.ResListBySubResponse;
import com.jalvivan.excelpay.response.ResListResponse;
import com.jalvivan.excelpay.response.ResVideoListResponse;
import com.jalvivan.excelpay.response.VersionUpdataResponse;
import com.jalvivan.excelpay.response.VideoCourseResponse;
import com.jalvivan.excelpay.response.XgKcListResponse;

public interface HomeFragmentContract {


    interface View extends BaseMvpCallback {

        void httpCallback(ResListResponse response);

        void httpCallback(ResListBySubResponse responseBySub);

        void httpCallback(VideoCourseResponse response);

        void httpCallback(BannerListResponse response);

        void httpCallback(XgKcListResponse response);

        void httpCallback(ResVideoListResponse response);

        void httpCallback(GoodsListResponse response);


        void httpCallback(VersionUpdataResponse response);

        void httpCallback(LoginResponse response);

        void httpCallback(AccountInformationResponse response);

        void httpError(String msg);
    }

    interface Presenter {

        /**
         * getResList, getResListBySub and getVideoList all take the same ResListBean request type.
         */
        void getResList(ResListBean bean);
        void getResListBySub(ResListBean bean);

        void getCourseTree(CourseTreeBean bean);

        /**
         * The banner request and syXgKcList are both built from an XgKcListBean.
         */
        void getBannerList(XgKcListBean bean);

        void syXgKcList(XgKcListBean bean);

        void getVideoList(ResListBean bean);

        void goodsMeList(GoodsMeListBean bean);

        void settingVersion(VersionUpdataBean bean);

       void login(User user);

        //获取账户信息
        void getAccountInformation();
    }
}
