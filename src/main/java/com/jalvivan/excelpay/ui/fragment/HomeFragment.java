/*
 * Home screen: it logs the user in when its view is set up, then loads banner images, recommended
 * videos, purchased-course state, related courses, three course catalogue trees and the server's
 * version and config, and routes taps to course, VIP, login and sign-in screens. Each request goes
 * through the injected presenter, and its result comes back in one of the httpCallback overloads.
 * A successful login stores the token and asks for account info, and that callback calls initData,
 * so most content loads only after both succeed. The MySharedPreferences store named "Shared" is
 * the shared state: callbacks write token, level, dueTime, isOpenMember and isGmKc, and onResume
 * and the click handlers read them back. When the application's ad flag is set, an interstitial
 * express ad is loaded, rendered and then shown, and a CloseTsMessage on the EventBus shows or
 * hides the fl_ts prompt.
 */
package com.jalvivan.excelpay.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jalvivan.excelpay.MyApplication;
import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.adapter.GlideImageLoader;
import com.jalvivan.excelpay.base.BaseMvpFragment;
import com.jalvivan.excelpay.bean.AppConfigBean;
import com.jalvivan.excelpay.bean.CloseTsMessage;
import com.jalvivan.excelpay.bean.CourseTreeBean;
import com.jalvivan.excelpay.bean.GoodsMeListBean;
import com.jalvivan.excelpay.bean.ResListBean;
import com.jalvivan.excelpay.bean.User;
import com.jalvivan.excelpay.bean.UserInfo;
import com.jalvivan.excelpay.bean.VersionUpdataBean;
import com.jalvivan.excelpay.bean.XgKcListBean;
import com.jalvivan.excelpay.constant.Constants;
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
import com.jalvivan.excelpay.ui.activity.CourseCatalogueActivity;
import com.jalvivan.excelpay.ui.activity.CourseDetailsActivity;
import com.jalvivan.excelpay.ui.activity.CoursePracticeActivity;
import com.jalvivan.excelpay.ui.activity.LoginActivity;
import com.jalvivan.excelpay.ui.activity.LongPictureActivity;
import com.jalvivan.excelpay.ui.activity.MainActivity;
import com.jalvivan.excelpay.ui.activity.NotLoginActivity;
import com.jalvivan.excelpay.ui.activity.SignInToClockInActivity;
import com.jalvivan.excelpay.ui.activity.VideoDetailsActivity;
import com.jalvivan.excelpay.ui.activity.VipActivity;
import com.jalvivan.excelpay.ui.fragment.contract.HomeFragmentContract;
import com.jalvivan.excelpay.ui.fragment.presenter.HomeFragmentPreserter;
import com.jalvivan.excelpay.ui.view.NoScrollGridView;
import com.jalvivan.excelpay.ui.view.NoScrollListView;
import com.jalvivan.excelpay.utils.CommUtils;
import com.jalvivan.excelpay.utils.MySharedPreferences;
import com.jalvivan.excelpay.utils.ToastUtils;
import com.jalvivan.excelpay.utils.Util;
import com.jalvivan.excelpay.utils.VipDialogUtils;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import model.UiConfig;
import model.UpdateConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import update.UpdateAppUtils;

/**
 * Every presenter result comes back through the httpCallback overloads below, one per response
 * type, or through httpError with a generic toast.
 */
public class HomeFragment extends BaseMvpFragment<HomeFragmentPreserter> implements HomeFragmentContract.View {


    public TextView tv_user_name;
    public ImageView img_user;
    public Banner banner;
    public  NoScrollGridView grid_view;
    public LinearLayout ll_xgkc;
    /**
     * kctj_listView shows the related-course list (xgkcList through XgkcAdapter), while grid_view
     * shows the recommended videos in kctjList.
     */
    public NoScrollListView kctj_listView;
    //快速起步列表
    private List<VideoCourseResponse.VideoCourseBean> mQuickList;
    //工作学习列表
    private List<VideoCourseResponse.VideoCourseBean> mWorkList;
    //高级学习列表
    private List<VideoCourseResponse.VideoCourseBean> mSeniorList;

    /**
     * Both adapters are created once in initView and are attached again after each list response.
     * They read kctjList and xgkcList directly, so those lists are cleared and refilled in place
     * rather than replaced.
     */
    private HomeGridViewAdapter gridViewAdapter;
    private XgkcAdapter xgkcAdapter;
    private Context mContext;
    /**
     * Assigned only in initView. loginType, initData, onResume and the click handlers all read
     * preferences through it.
     */
    private MySharedPreferences mySharedPreferences;
    //是否显示相关课程 值为1表示显示 0表示不显示
    private String showAppTj;
    /**
     * Banner image URLs. The list starts empty, so the first startBanner call in initViewAndData
     * has nothing to show until the banner response fills it.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Made visible in initView when the user is not logged in, and toggled afterwards only by
     * CloseTsMessage events.
     */
    public FrameLayout fl_ts;
    //登录接口失败调用三次
    private int sum = 2;
    private MainActivity mActivity;
    private String isOpenMember;
    /**
     * Cached from the store in onResume. The img_kclx branch reads dueTime and isGmKc from these
     * fields but re-reads isOpenMember and level from the store at tap time.
     */
    private String level;
    private String dueTime;
    private boolean isGmKc;
    /**
     * mTTAdNative is created only in csjSplash, and mTTAd holds the first ad of the last
     * successful load.
     */
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
     String url = "http://media.example/group1/M00/00/0B/dxchw19ZkXKAOXtXAeVWdP2azCM562.mp4";

    /**
     * Backing lists for the two adapters. The callbacks replace their contents rather than the
     * list objects, so the adapters keep seeing the same instances.
     */
    private List<ResVideoListResponse.ResListResponseInfo> kctjList = new ArrayList<>();
    private List<XgKcListResponse.XgKcListResponseInfo> xgkcList = new ArrayList<>();

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Binds the ad loader to the host activity and immediately requests one ad; everything after
     * that happens in the asynchronous callbacks.
     */
    private void csjSplash() {
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        loadInteractionAd();
    }
    /**
     * Set when the ad list arrives, so the render callbacks can log how many milliseconds
     * rendering took.
     */
    private long startTime = 0;
    /**
     * Asks for a single express interstitial with a 300 by 300 accepted size. A failure is only
     * printed and nothing retries.
     */
    private void loadInteractionAd() {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 300)
                .setNativeAdType(2)
                .build();
        //请求广告，调用插屏广告异步请求接口
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                System.out.println("load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty ad list ends here with nothing shown. Only the first ad is used,
                // which matches the count of 1 requested.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                // The listener is bound before rendering so that onRenderSuccess, which is where
                // the ad is actually displayed, is not missed.
                showAd();
            }
        });
    }

    /**
     * Only onRenderSuccess acts; the other callbacks just log. The ad appears only after a
     * successful render, never straight from the load callback.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                System.out.println("广告关闭");
            }

            @Override
            public void onAdClicked(View view, int type) {
                System.out.println("广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                System.out.println("广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                System.out.println(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                System.out.println("渲染成功");
                // Uses the mTTAd field rather than the view argument. bindAdListener is only
                // called with mTTAd, so this is the same ad that was rendered.
                mTTAd.showInteractionExpressAd(getActivity());

            }
        });
        //只有下载类广告才设置下载监听
        if (ad.getInteractionType() != 4) {
            // Any interaction type other than 4 returns here, so those ads never get a download
            // listener.
            return;
    }
   // The download callbacks only print status text; none of them changes fragment state except the
   // one-time flag below.
   ad.setDownloadListener(new TTAppDownloadListener() {
        @Override
        public void onIdle() {
            System.out.println("点击开始下载");
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            // The flag makes the "downloading" line print only once. It is never reset in this
            // class, so later downloads in the same fragment instance stay silent.
            if (!mHasShowDownloadActive) {
                mHasShowDownloadActive = true;
                System.out.println("下载中，点击暂停");
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            System.out.println("下载暂停，点击继续");
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            System.out.println("下载失败，点击重新下载");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            System.out.println("安装完成，点击图片打开");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            System.out.println("点击安装");
        }
    });
}
    boolean mHasShowDownloadActive = false;

    /**
     * Rendering is asynchronous; its outcome arrives in the listener bound in bindAdListener.
     */
    private void showAd() {
        if (mTTAd != null) {
            mTTAd.render();
        } else {
            System.out.println("请先加载广告");
        }
    }
    /**
     * Order matters: the optional ad request comes first, then initView (which creates the
     * preference store and sends the login), then EventBus registration, a banner started with no
     * images, and the three course-tree requests. The trees are requested again after login
     * succeeds.
     */
    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();
        if (((MyApplication)getActivity().getApplication()).getIsAd()) {
            csjSplash();
        }
        grid_view.setFocusable(false);
        kctj_listView.setFocusable(false);
        initView();
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber is
        // registered twice without unregistering, so this must run once per view.
        EventBus.getDefault().register(this);
        startBanner();
        //快速起步
        initCourseData(1);
        //工作学习
        initCourseData(2);
        //高级进阶
        initCourseData(3);
    }

    /**
     * The preference store must be created before loginType runs, because loginType reads isLogin,
     * userId and uuid from it.
     */
    private void initView() {
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        //获取token
        mPresenter.login(loginType());
        gridViewAdapter = new HomeGridViewAdapter();
        xgkcAdapter = new XgkcAdapter();
        // The prompt is shown here only for logged-out users. Nothing in this method hides it; it
        // stays visible until a CloseTsMessage with isTs true arrives.
        if (!CommUtils.isLogin(mContext)) {//判断用户是否登录
            fl_ts.setVisibility(View.VISIBLE);
        }
        kctj_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes xgkcList, the same list that XgkcAdapter renders for this
                // ListView.
                XgKcListResponse.XgKcListResponseInfo xgKcListResponseInfo = xgkcList.get(position);
                if (xgKcListResponseInfo != null) {
                    String resUrl = xgKcListResponseInfo.getResUrl();
                    if (!TextUtils.isEmpty(resUrl)) {
                        // resUrl holds JSON text. It is parsed into LoginResponse only so that its
                        // android field can be read as the course id.
                        LoginResponse loginResponse = JSON.parseObject(resUrl, LoginResponse.class);
                        if (loginResponse != null) {
                            //课程Id
                            String professional = loginResponse.getAndroid();
                            // The detail becomes the screen name and the content becomes bgUrl. A
                            // missing item, an empty resUrl and a null parse result all fall
                            // through to the same w_res toast.
                            Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                            intent.putExtra("professional", professional);
                            intent.putExtra("name", xgKcListResponseInfo.getDetail());
                            intent.putExtra("bgUrl", xgKcListResponseInfo.getContent());
                            startActivity(intent);
                        } else {
                            ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                        }
                    } else {
                        ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                    }
                } else {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                }
            }
        });
    }

    /**
     * Called only from the account-info callback, so every successful account-info response
     * reloads the banner, recommendations, purchased courses, related courses and version check.
     */
    private void initData() {
        //请求首页轮播图
        XgKcListBean bannerListBean = new XgKcListBean();
        // The banner request and the related-course request share XgKcListBean and differ only in
        // the number passed: 0 here and 2 further down.
        bannerListBean.setParam(new XgKcListBean.XgKcListInfo(0));
        mPresenter.getBannerList(bannerListBean);
        //课程推荐
        ResListBean resListBean = new ResListBean();
        resListBean.setParam(new ResListBean.ResListInfo(1));
        mPresenter.getVideoList(resListBean);
        //购买的课程列表
        GoodsMeListBean goodsMeListBean = new GoodsMeListBean();
        // The purchased-goods result only sets the isGmKc flag, which the img_kclx branch later
        // reads through onResume.
        goodsMeListBean.setParam(new GoodsMeListBean.GoodsMeListInfo("COURSE"));
        mPresenter.goodsMeList(goodsMeListBean);
        //相关推荐
        showAppTj = (String) mySharedPreferences.getValue("showAppTj", "");
        // Any value other than "1", including the "" default when nothing is stored, hides the
        // section and skips the request.
        if ("1".equals(showAppTj)) {//值为1表示显示相关课程 0表示不显示
            XgKcListBean xgKcListBean = new XgKcListBean();
            xgKcListBean.setParam(new XgKcListBean.XgKcListInfo(2));
            mPresenter.syXgKcList(xgKcListBean);
        } else {
            ll_xgkc.setVisibility(View.GONE);
        }
        //请求服务器版本
        getGetAppVersion();
    }

    /**
     * Delivered on the main thread, so the view can be changed directly. isTs true hides the
     * prompt and false shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseTsMessage message) {
        if (message.isTs()) {
            fl_ts.setVisibility(View.GONE);
        } else {
            fl_ts.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unregisters before the view is torn down, matching the register in initViewAndData.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 根据登录状态构建登录参数
     *
     * @return
     */
    private User loginType() {
        // The login parameter depends on stored state. If the user is not logged in, type 2 is
        // sent with the stored uuid. If logged in with no userId, type 2 is sent with the stored
        // or generated uuid and the store is cleared. A Wechat login sends type 3 and a QQ login
        // sends type 4, each with the userId. A logged-in user with a userId and any other
        // loginType gets neither type nor union info set. Channel and app id are added in every
        // case.
        User user = new User();
        UserInfo userInfo = new UserInfo();
        Boolean isLogin = (Boolean) mySharedPreferences.getValue("isLogin", false);
        if (isLogin) {
            String loginType = (String) mySharedPreferences.getValue("loginType", "");
            String userId = (String) mySharedPreferences.getValue("userId", "");
            // Here the logged-in flag is set but there is no userId. The uuid is read before the
            // store is cleared, and CommUtils.getUniqueID supplies one only when none is stored.
            if (TextUtils.isEmpty(userId)) {
                String uuid = (String) mySharedPreferences.getValue("uuid", "");
                if (TextUtils.isEmpty(uuid)) {
                    uuid = CommUtils.getUniqueID(mContext);
                }
                userInfo.setType(2);
                userInfo.setUnionInfo(uuid);
                //删除本地保存的用户信息
                mySharedPreferences.clear();
            } else if (Wechat.NAME.equals(loginType)) {
                // The comparisons use ShareSDK's Wechat.NAME and QQ.NAME, so the stored loginType
                // must hold one of those names exactly.
                userInfo.setType(3);
                userInfo.setUnionInfo(userId);
            } else if (QQ.NAME.equals(loginType)) {
                userInfo.setType(4);
                userInfo.setUnionInfo(userId);
            }
        } else {
            // This logged-out path uses the stored uuid as it is and does not generate one.
            String uuid = (String) mySharedPreferences.getValue("uuid", "");
            userInfo.setType(2);
            userInfo.setUnionInfo(uuid);
        }
        String channel = Util.getChannel(getActivity());
        userInfo.setChannel(channel);
        userInfo.setAppId("YOUR_WX_APP_ID");
        user.setParam(userInfo);
        return user;
    }

    /**
     * Runs on every return to the fragment, so values written by callbacks while it was away are
     * picked up here. Values written while it stays visible are not cached until the next resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("首页Fragment");
        level = (String) mySharedPreferences.getValue("level", "");//会员等级
        isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");//是否开启vip  0表示关闭 1表示开通
        dueTime = (String) mySharedPreferences.getValue("dueTime", "");//到期时间
        // The cast requires isGmKc to have been stored as a Boolean; the default when it is absent
        // is false.
        isGmKc = (boolean) mySharedPreferences.getValue("isGmKc", false);//是否购买课程
    }

    /**
     * 课程目录树
     */
    private void initCourseData(int courseType) {
        // Asks for level 1 of one catalogue tree. The three calls use types 1, 2 and 3 and may
        // complete in any order, so httpCallback(VideoCourseResponse) sorts the results by
        // courseType.
        CourseTreeBean courseCatalogue = new CourseTreeBean();
        CourseTreeBean.CourseTreeInfo queryCatalogueInfo = new CourseTreeBean.CourseTreeInfo();
        queryCatalogueInfo.setLevel(1);
        queryCatalogueInfo.setCourseType(courseType);
        courseCatalogue.setParam(queryCatalogueInfo);
        mPresenter.getCourseTree(courseCatalogue);
    }

    /**
     * 获取课程目录树
     *
     * @param response
     */
    @Override
    public void httpCallback(VideoCourseResponse response) {
        // The courseType of the first element decides which list receives the response. For
        // example, a list whose first item has courseType 2 becomes mWorkList. Failed or empty
        // responses leave the earlier list, which stays null until a first load.
        if (response.isSuccess()) {
            List<VideoCourseResponse.VideoCourseBean> list = response.getList();
            if (list == null || list.isEmpty()) {
                return;
            }
            int courseType = response.getList().get(0).getCourseType();
            // Types outside 1 to 3 are dropped.
            switch (courseType) {
                case 1:
                    //快速起步
                    mQuickList = response.getList();
                    break;
                case 2:
                    //工作学习
                    mWorkList = response.getList();
                    break;
                case 3:
                    //高级进阶
                    mSeniorList = response.getList();
                    break;
            }
        }
    }

    /**
     * Dispatches taps by view id. Course tiles and some buttons require login; the rest open their
     * screen directly.
     */
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            // Example: the user is logged in, isOpenMember is "1", level is non-empty, and
            // Util.timeCompare(dueTime) returns 0, so the VIP dialog opens; a positive result
            // opens practice. dueTime is the value cached at the last onResume, and the local
            // isOpenMember shadows the field.
            case R.id.img_kclx:
                if (CommUtils.isLogin(getActivity())) {
                    String isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");//是否开启vip  0表示关闭 1表示开通
                    level = (String) mySharedPreferences.getValue("level", "");
                    if ("1".equals(isOpenMember)) {
                        if (!TextUtils.isEmpty(level)) {
                            long delta = Util.timeCompare(dueTime);
                            if (delta <= 0) {//不大于0表示vip过期 没过期是一个大于0的数
                                showVipDialog();
                            } else {
                                startActivity(new Intent(mContext, CoursePracticeActivity.class));//课程类型
                            }
                        } else if (isGmKc) {//购买了课程的人也可以点击
                            startActivity(new Intent(mContext, CoursePracticeActivity.class));//课程类型
                        } else {
                            showVipDialog();
                        }
                    } else {
                        startActivity(new Intent(mContext, CoursePracticeActivity.class));//课程类型
                    }
                } else {
                    // Logged-out users, and users when paid mode is not "1", go straight to
                    // practice with no membership check.
                    startActivity(new Intent(mContext, CoursePracticeActivity.class));//课程类型
                }
                break;
            case R.id.img_qd:
                startActivity(new Intent(mContext, SignInToClockInActivity.class));
                break;
            case R.id.tv_msdl:
                //免密登录
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                break;
            // If logged in and paid mode is "1", this opens VipActivity. If logged in with any
            // other mode, nothing happens. If logged out, it opens NotLoginActivity. The login
            // test here reads isLogin from the store instead of calling CommUtils.isLogin.
            case R.id.img_kcgm:
                String openMember = (String) mySharedPreferences.getValue("isOpenMember", "");//是否开启vip  0表示关闭 1表示开通
                if ((boolean) mySharedPreferences.getValue("isLogin", false)) {
                    if ("1".equals(openMember)) {
                        intent = new Intent(mContext, VipActivity.class);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(mContext, NotLoginActivity.class);
                    startActivity(intent);
                }
                break;
            // Only logged-out users are sent to login; taps from logged-in users are ignored.
            case R.id.ll_wdl:
                if (!(boolean) mySharedPreferences.getValue("isLogin", false)) {
                    intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            // Each tile maps to a fixed index of one tree. ll_jcdq and ll_gs use quick 0 and 1.
            // ll_sjts, ll_tbyl and ll_bgzdh use work 0, 1 and 2. ll_veb, ll_sjyz, ll_srtjgs and
            // ll_ck use senior 0, 1, 2 and 3. A tap is ignored while that list is still null, and
            // each index assumes the tree has at least that many entries.
            case R.id.ll_jcdq:
                if (CommUtils.isLogin(mContext)) {
                    if (mQuickList != null) {
                        jumpToCourseCatalogue(mQuickList.get(0));
                    }
                } else {
                    intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.ll_gs:
                if (CommUtils.isLogin(mContext)) {
                    if (mQuickList != null) {
                        jumpToCourseCatalogue(mQuickList.get(1));
                    }
                } else {
                    intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.ll_sjts:
                if (CommUtils.isLogin(mContext)) {
                    if (mWorkList != null) {
                        jumpToCourseCatalogue(mWorkList.get(0));
                    }
                } else {
                    intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.ll_tbyl:
                if (CommUtils.isLogin(mContext)) {
                    if (mWorkList != null) {
                        jumpToCourseCatalogue(mWorkList.get(1));
                    }
                } else {
                    intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.ll_bgzdh:
                if (CommUtils.isLogin(mContext)) {
                    if (mWorkList != null) {
                        jumpToCourseCatalogue(mWorkList.get(2));
                    }
                } else {
                    intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.ll_veb:
                if (CommUtils.isLogin(mContext)) {
                    if (mSeniorList != null) {
                        jumpToCourseCatalogue(mSeniorList.get(0));
                    }
                } else {
                    intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            // This tile takes index 3 of the senior tree, not the next index in the order the
            // cases appear.
            case R.id.ll_ck:
                if (CommUtils.isLogin(mContext)) {
                    if (mSeniorList != null) {
                        jumpToCourseCatalogue(mSeniorList.get(3));
                    }
                } else {
                    intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.ll_srtjgs:
                if (CommUtils.isLogin(mContext)) {
                    if (mSeniorList != null) {
                        jumpToCourseCatalogue(mSeniorList.get(2));
                    }
                } else {
                    intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.ll_sjyz:
                if (CommUtils.isLogin(mContext)) {
                    if (mSeniorList != null) {
                        jumpToCourseCatalogue(mSeniorList.get(1));
                    }
                } else {
                    intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到课程目录
     */
    private void jumpToCourseCatalogue(VideoCourseResponse.VideoCourseBean videoCourseBean) {
        // Passes the node's name as the title and its id as resId; both come straight from the
        // tree response without checks.
        String id = videoCourseBean.getId();
        String name = videoCourseBean.getName();
        Intent intent = new Intent(mContext, CourseCatalogueActivity.class);
        intent.putExtra("title", name);
        intent.putExtra("resId", id);
        startActivity(intent);
    }

    /**
     * 显示开通VIP Dialog
     */
    private void showVipDialog() {
        // Builds a new dialog helper on each call and keeps no reference to it.
        VipDialogUtils dialogUtils = new VipDialogUtils(getActivity());
        dialogUtils.showVipDialog();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to HomeFragmentPermissionsDispatcher, the same helper that the login
        // callback uses to start the permission check.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void initPermisson() {
    }

    void onPermissionDenied() {
        ToastUtils.shortShowStr(mContext, "权限未授予，部分功能无法使用");
    }


    /**
     * 获取app的版本信息
     */
    private void getGetAppVersion() {
        // With no network, only a toast is shown and nothing retries. The version and config are
        // fetched again only the next time initData runs.
        if (!CommUtils.isNetworkAvailable(mContext)) {
            ToastUtils.shortShowStr(getBindingActivity(), Constants.NET_ERROR);
            return;
        }
        VersionUpdataBean versionUpdataBean = new VersionUpdataBean();
        // The request carries the app id and the installed version name from
        // CommUtils.getVersionName.
        versionUpdataBean.setParam(new VersionUpdataBean.VersionUpdataInfo("YOUR_WX_APP_ID", CommUtils.getVersionName(mContext)));
        mPresenter.settingVersion(versionUpdataBean);
    }


    /**
     * 登陆
     *
     * @param response
     */
    @Override
    public void httpCallback(LoginResponse response) {
        // A success resets the retry counter, so a later login attempt again gets two retries. A
        // success with an empty token stops the chain: no account info is requested, so initData
        // never runs.
        if (response.isSuccess()) {
            sum = 2;
            String token = response.getResult();
            if (!TextUtils.isEmpty(token)) {
                mySharedPreferences.putValue("token", token);
                initCourseData(1);
                initCourseData(2);
                initCourseData(3);
                // The token is saved first, then the three course trees are requested again, the
                // permission check starts, and account info is requested.
                HomeFragmentPermissionsDispatcher.initPermissonWithPermissionCheck(this);
                //获取账户信息
                mPresenter.getAccountInformation();
            }
        } else {
            // sum starts at 2. The first failure makes it 1 and retries, the second makes it 0 and
            // retries, and the third shows the server message. That gives three attempts in total.
            if (sum == 0) {
                ToastUtils.shortShowStr(mContext, response.getMsg());
            } else {
                sum--;
                mPresenter.login(loginType());//接口报错 再次调用登录接口
            }
        }
    }


    /**
     * 设置 获取APP版本
     *
     * @param response
     */
    @Override
    public void httpCallback(VersionUpdataResponse response) {
        // The server's pay switch is stored under the key isOpenMember, which onResume and the
        // click handlers read.
        if (response.isSuccess()) {
            VersionUpdataResponse.VersionUpdataInfo result = response.getResult();
            if (result != null) {
                String appConfig = result.getAppConfig();//app的配置信息
                if (!TextUtils.isEmpty(appConfig)) {
                    AppConfigBean appConfigBean = JSON.parseObject(appConfig, AppConfigBean.class);
                    String ifPay = appConfigBean.getIfPay();
                    //ifPay  是否开启付费模式 0 表示关闭付费 1开启付费
                    mySharedPreferences.putValue("isOpenMember", ifPay);
                    if ("1".equals(ifPay)) {
                        // l_zh is looked up in the host activity, not in this fragment's layout.
                        // Objects.requireNonNull throws if the fragment has no activity when this
                        // response arrives.
                        Objects.requireNonNull(getActivity()).findViewById(R.id.l_zh).setVisibility(View.VISIBLE);
                    } else {
                        Objects.requireNonNull(getActivity()).findViewById(R.id.l_zh).setVisibility(View.GONE);
                    }
                }

                VersionUpdataResponse.UpdateVInfo updateV = result.getUpdateV();//版本信息
                if (updateV != null) {
                    // No version comparison is done here: any non-empty url starts the update flow
                    // with the custom update_version layout.
                    String url = updateV.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        mySharedPreferences.putValue("apkUrl", url);
                        String vRemark = result.getvRemark();//版本描述信息
                        String vType = result.getvType();//版本更新类型 1为强制更新
                        UiConfig uiConfig = new UiConfig();
                        uiConfig.setUiType("CUSTOM");
                        uiConfig.setCustomLayoutId(R.layout.update_version);
                        UpdateConfig updateConfig = new UpdateConfig();
                        // Only vType "1" forces the update; any other value, including null, makes
                        // it optional.
                        if ("1".equals(vType)) {
                            updateConfig.setForce(true);
                        } else {
                            updateConfig.setForce(false);
                        }
                        UpdateAppUtils.getInstance()
                                .apkUrl(url)
                                .uiConfig(uiConfig)
                                .updateConfig(updateConfig)
                                .update();
                    }
                }
            }
        }
    }

    /**
     * 获取账户信息
     *
     * @param response
     */
    @Override
    public void httpCallback(AccountInformationResponse response) {
        // Stores the member id, level and dueTime for later reads. The fields cached in onResume
        // are not refreshed until the next resume.
        if (response.isSuccess()) {
            AccountInformationResponse.AccountInformationInfo result = response.getResult();
            if (result != null) {
                mySharedPreferences.putValue("MemberUser", result.getId());
                //vip
                String level = result.getLevel();
                mySharedPreferences.putValue("level", level);
                String dueTime = result.getDueTime();
                mySharedPreferences.putValue("dueTime", dueTime);
                // Home content loads only from here, after login and account info have both
                // succeeded.
                initData();
            }
        }
    }

    @Override
    public void httpCallback(ResListBySubResponse response) {

    }

    @Override
    public void httpCallback(ResListResponse response) {

    }

    /**
     * 获取购买的课程
     *
     * @param response
     */
    @Override
    public void httpCallback(GoodsListResponse response) {
        // At least one purchased item sets isGmKc to true, and an empty or null list sets it to
        // false. A failed response leaves the stored value unchanged.
        if (response.isSuccess()) {
            List<GoodsListResponse.GoodsListResponseInfo> list = response.getList();
            if (list != null && list.size() > 0) {
                mySharedPreferences.putValue("isGmKc", true);
            } else {
                mySharedPreferences.putValue("isGmKc", false);
            }
        }
    }


    /**
     * 相关课程列表
     *
     * @param response
     */
    @Override
    public void httpCallback(XgKcListResponse response) {
        // An empty or null list leaves the earlier related courses on screen. Setting the adapter
        // again makes the ListView rebuild from the refilled list.
        if (response.isSuccess()) {
            List<XgKcListResponse.XgKcListResponseInfo> list = response.getList();
            if (list != null && list.size() > 0) {
                xgkcList.clear();
                xgkcList.addAll(list);
                kctj_listView.setAdapter(xgkcAdapter);
            }
        }
    }

    /**
     * 轮播图
     *
     * @param response
     */
    @Override
    public void httpCallback(BannerListResponse response) {
        // An empty or null list keeps the previous images, but startBanner still runs and restarts
        // the banner with them.
        if (response.isSuccess()) {
            List<BannerListResponse.BannerListInfo> bannerList = response.getList();
            if (bannerList != null && bannerList.size() > 0) {
                images.clear();
                for (int i = 0; i < bannerList.size(); i++) {
                    BannerListResponse.BannerListInfo bannerListInfo = bannerList.get(i);
                    images.add(bannerListInfo.getBgUrl());
                }
            }
            startBanner();
        }
    }

    /**
     * 课程推荐
     *
     * @param response 课程推荐
     */
    @Override
    public void httpCallback(ResVideoListResponse response) {
        // An empty or null list shows a toast and leaves the grid as it was. A new click listener
        // is attached on every successful response.
        if (response.isSuccess()) {
            List<ResVideoListResponse.ResListResponseInfo> list = response.getList();
            if (list != null && list.size() > 0) {
                kctjList.clear();
                kctjList.addAll(list);
                grid_view.setAdapter(gridViewAdapter);
                grid_view.setOnItemClickListener(new MyGridView());
            } else {
                ToastUtils.shortShowStr(mContext, "课程推荐暂无数据");
            }
        }
    }

    /**
     * Each call sets the loader, image list, animation and timing again and restarts the banner.
     * It runs at setup and after every successful banner response.
     */
    private void startBanner() {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片网址或地址的集合
        banner.setImages(images);
        //设置轮播的动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔时间
        banner.isAutoPlay(true);
        // 3000 ms between slides while autoplay is on.
        banner.setDelayTime(3000);
        //设置指示器的位置
        banner.setIndicatorGravity(6);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Every slide opens the same LongPictureActivity; the clicked position is not
                // used.
                startActivity(new Intent(getActivity(), LongPictureActivity.class));
            }
        });
    }

    @Override
    public void httpError(String erroy) {
        // The server's error text is ignored; the same generic string is shown for every failed
        // request.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }


    /**
     * Pairs with onPageStart in onResume. Both must use the same page name for the time on this
     * page to be counted.
     */
    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("首页Fragment");
    }


    /**
     * 课程推荐适配器
     */
    public class HomeGridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return kctjList == null ? 0 : kctjList.size();
        }

        @Override
        public Object getItem(int position) {
            // On an empty list this returns an Integer 0, not an item.
            return kctjList.size() > 0 ? kctjList.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows through the tag. A row is inflated with a null parent only when
         * none is handed in.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.home_grid_view_layout_item, null);
                holder.img_tp = convertView.findViewById(R.id.img_tp);
                holder.tv_title = convertView.findViewById(R.id.tv_title);
                holder.tv_sc_sum = convertView.findViewById(R.id.tv_sc_sum);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ResVideoListResponse.ResListResponseInfo resListResponseInfo = kctjList.get(position);
            if (resListResponseInfo != null) {
                String coverImgUrl = resListResponseInfo.getCoverImgUrl();//封面图片
                Util.displayRoundedImgView(mContext, holder.img_tp, coverImgUrl, R.mipmap.sc_default);
                //视频标题
                String name = resListResponseInfo.getName();
                holder.tv_title.setText(name);
                //收藏数
                int starTimes = resListResponseInfo.getStarTimes();
                // The star count is shown as a plain integer.
                holder.tv_sc_sum.setText(String.format("%d", starTimes));
            }
            return convertView;
        }
    }

    /**
     * Only img_tp is bound, so the holder's tv_title and tv_sc_sum stay null for rows from this
     * adapter.
     */
    private class XgkcAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return xgkcList == null ? 0 : xgkcList.size();
        }

        @Override
        public Object getItem(int position) {
            return xgkcList.size() > 0 ? xgkcList.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.xgkc_view_layout_item, null);
                holder.img_tp = convertView.findViewById(R.id.img_tp);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            XgKcListResponse.XgKcListResponseInfo xgKcListResponseInfo = xgkcList.get(position);
            if (xgKcListResponseInfo != null) {
                // The row image comes from getBgUrl, while a tap passes getContent as the bgUrl
                // extra.
                String coverImgUrl = xgKcListResponseInfo.getBgUrl();//封面图片

                Util.displayRoundedImgView(mContext, holder.img_tp, coverImgUrl, R.mipmap.sc_default);
            }
            return convertView;
        }
    }

    /**
     * The item is fetched before the login check. A logged-in user with a non-empty resource id
     * opens video details; a logged-out user goes to NotLoginActivity.
     */
    public class MyGridView implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent;
            ResVideoListResponse.ResListResponseInfo resListResponseInfo = kctjList.get(position);
            if (CommUtils.isLogin(mContext)) {
                if (resListResponseInfo != null && !TextUtils.isEmpty(resListResponseInfo.getId())) {
                    intent = new Intent(mContext, VideoDetailsActivity.class);
                    intent.putExtra("resId", resListResponseInfo.getId());//资源Id
                    intent.putExtra("parentId", resListResponseInfo.getParentId());//父级Id
                    intent.putExtra("xjgk", "xjgk");
                    intent.putExtra("pos", 0);//默认点击第一个
                    startActivity(intent);
                } else {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                }
            } else {
                intent = new Intent(mContext, NotLoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Both adapters share this holder; fields a layout does not contain stay null.
     */
    class ViewHolder {
        ImageView img_tp;
        TextView tv_title;
        TextView tv_sc_sum;
    }
}
