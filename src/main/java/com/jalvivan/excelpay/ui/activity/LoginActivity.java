/*
 * Signs the user in through WeChat or QQ, then with the app's own server. A button calls
 * authorize, and its ShareSDK listener hands the platform user id to login on the UI thread. The
 * LoginResponse callback stores the token and requests the account. After that, either the account
 * callback or a later error ends in loginDone. An error that comes before a token is stored only
 * shows a message and keeps the screen.
 */
package com.jalvivan.excelpay.ui.activity;

import android.text.TextUtils;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpActivity;
import com.jalvivan.excelpay.bean.CloseTsMessage;
import com.jalvivan.excelpay.bean.User;
import com.jalvivan.excelpay.bean.UserInfo;
import com.jalvivan.excelpay.constant.Constants;
import com.jalvivan.excelpay.response.AccountInformationResponse;
import com.jalvivan.excelpay.response.LoginResponse;
import com.jalvivan.excelpay.ui.activity.contract.LoginContract;
import com.jalvivan.excelpay.ui.activity.presenter.LoginPresenter;
import com.jalvivan.excelpay.utils.MySharedPreferences;
import com.jalvivan.excelpay.utils.TitleBarUtils;
import com.jalvivan.excelpay.utils.ToastUtils;
import com.jalvivan.excelpay.utils.Util;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 登录: WeChat or QQ sign-in through ShareSDK, then the app login with the platform user id
 * (type 3 WeChat, 4 QQ). Keeps the token and the account, stores the login and tells the other
 * screens through CloseTsMessage(true).
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    private MySharedPreferences mySharedPreferences;
    /**
     * Platform name (Wechat.NAME / QQ.NAME) and platform user id of the sign-in in progress.
     */
    private String mLoginType;
    private String mUserId;
    /**
     * Set once the login answer gave a token; later failures then only skip the account.
     */
    private boolean isLoggedIn = false;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.login_activity;
    }

    @Override
    protected void initViewAndData() {
        // The "Shared" preference file receives the token, isLogin, loginType, userId and account
        // keys written below.
        mySharedPreferences = new MySharedPreferences(this, "Shared");
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("登录");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(v -> finish());
        findViewById(R.id.btn_login_wechat).setOnClickListener(v -> authorize(Wechat.NAME));
        findViewById(R.id.btn_login_qq).setOnClickListener(v -> authorize(QQ.NAME));
    }

    /**
     * Signs in on the platform; its user id is then used for the app login.
     */
    private void authorize(final String platformName) {
        // The listener is attached before showUser starts the sign-in, so the answer has somewhere
        // to go.
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int action, HashMap<String, Object> hashMap) {
                // The sign-in service may answer on its own thread.
                final String userId = platform.getDb().getUserId();
                // login() touches views and the presenter, so it is posted to the UI thread. The
                // user id is read first, while still on the answering thread.
                runOnUiThread(() -> login(platformName, userId));
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                runOnUiThread(() -> ToastUtils.shortShowStr(LoginActivity.this, "登录失败"));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                runOnUiThread(() -> ToastUtils.shortShowStr(LoginActivity.this, "已取消登录"));
            }
        });
        platform.showUser(null);
    }

    private void login(String loginType, String userId) {
        // An empty platform id stops here with a failure toast. No request is sent, and mLoginType
        // and mUserId are left unchanged.
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.shortShowStr(this, "登录失败");
            return;
        }
        // Saved so that httpCallback(LoginResponse) can store them once the token arrives; a
        // second sign-in overwrites them.
        mLoginType = loginType;
        mUserId = userId;
        UserInfo userInfo = new UserInfo();
        // Any name other than Wechat.NAME maps to 4, so QQ, and anything else, is sent as type 4.
        userInfo.setType(Wechat.NAME.equals(loginType) ? 3 : 4);
        userInfo.setUnionInfo(userId);
        userInfo.setChannel(Util.getChannel(this));
        userInfo.setAppId(Constants.WX_APP_ID);
        User user = new User();
        user.setParam(userInfo);
        mPresenter.login(user);
    }

    @Override
    public void httpCallback(LoginResponse response) {
        String token = response.getResult();
        // Needs both the success flag and a non-empty token; a success reply with an empty result
        // is treated as a failure.
        if (response.isSuccess() && !TextUtils.isEmpty(token)) {
            mySharedPreferences.putValue("token", token);
            mySharedPreferences.putValue("isLogin", true);
            mySharedPreferences.putValue("loginType", mLoginType);
            mySharedPreferences.putValue("userId", mUserId);
            // Set before the account request, so an httpError for that request takes the loginDone
            // path instead of only showing a toast.
            isLoggedIn = true;
            //获取账户信息
            mPresenter.getAccountInformation();
        } else {
            // Falls back to "登录失败" when the server sends no message.
            ToastUtils.shortShowStr(this, TextUtils.isEmpty(response.getMsg()) ? "登录失败" : response.getMsg());
        }
    }

    @Override
    public void httpCallback(AccountInformationResponse response) {
        // An account failure or a null result still finishes the login; only the MemberUser, level
        // and dueTime keys are not written.
        if (response.isSuccess()) {
            AccountInformationResponse.AccountInformationInfo result = response.getResult();
            if (result != null) {
                mySharedPreferences.putValue("MemberUser", result.getId());
                mySharedPreferences.putValue("level", result.getLevel());
                mySharedPreferences.putValue("dueTime", result.getDueTime());
            }
        }
        loginDone();
    }

    @Override
    public void httpError(String s) {
        // Before a token exists, the error only shows a toast and the user can try again on the
        // same screen.
        if (isLoggedIn) {
            // Only the account failed; the login itself holds.
            loginDone();
        } else {
            ToastUtils.shortShowStr(this, s);
        }
    }

    private void loginDone() {
        // The CloseTsMessage with ts set to true is posted to EventBus subscribers before the
        // toast and finish.
        CloseTsMessage message = new CloseTsMessage();
        message.setTs(true);
        EventBus.getDefault().post(message);
        ToastUtils.shortShowStr(this, "登录成功");
        finish();
    }
}
