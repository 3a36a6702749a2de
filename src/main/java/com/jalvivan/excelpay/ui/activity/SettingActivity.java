/*
 * Settings screen whose log-out path runs through SettingPresenter and ends in logOutLocal. Either
 * the server's answer or a network error leads there. It resets the stored login values in the
 * "Shared" preferences, posts a CloseTsMessage with ts false on the default EventBus, toasts, and
 * restarts MainActivity. The log-out entry's visibility is decided once, when the screen is built.
 */
package com.jalvivan.excelpay.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpActivity;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.bean.CloseTsMessage;
import com.jalvivan.excelpay.ui.activity.contract.SettingContract;
import com.jalvivan.excelpay.ui.activity.presenter.SettingPresenter;
import com.jalvivan.excelpay.utils.CommUtils;
import com.jalvivan.excelpay.utils.MySharedPreferences;
import com.jalvivan.excelpay.utils.TitleBarUtils;
import com.jalvivan.excelpay.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: about us, and log out (shown only when logged in).
 */
public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingContract.View {

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.setting_activity;
    }

    @Override
    protected void initViewAndData() {
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("设置");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(v -> finish());
        findViewById(R.id.tv_about_us).setOnClickListener(v ->
                startActivity(new Intent(this, AboutUsActivity.class)));
        View logOut = findViewById(R.id.tv_log_out);
        // Checked only here, so the entry does not change while this screen stays open.
        logOut.setVisibility(CommUtils.isLogin(this) ? View.VISIBLE : View.GONE);
        logOut.setOnClickListener(v -> mPresenter.logOut());
    }

    @Override
    public void httpCallback(BaseResponse s) {
        // isSuccess is not checked, so any answer from the server clears the local login.
        logOutLocal();
    }

    @Override
    public void httpError(String s) {
        // The stored login is cleared even when the server cannot be reached.
        logOutLocal();
    }

    private void logOutLocal() {
        // Same preference file name as SplashActivity and SignInToClockInActivity. isLogin becomes
        // false and the other login keys become empty strings.
        MySharedPreferences mySharedPreferences = new MySharedPreferences(this, "Shared");
        mySharedPreferences.putValue("isLogin", false);
        mySharedPreferences.putValue("loginType", "");
        mySharedPreferences.putValue("userId", "");
        mySharedPreferences.putValue("token", "");
        mySharedPreferences.putValue("level", "");
        mySharedPreferences.putValue("dueTime", "");
        // Subscribers to CloseTsMessage on the default EventBus receive ts false.
        CloseTsMessage message = new CloseTsMessage();
        message.setTs(false);
        EventBus.getDefault().post(message);
        ToastUtils.shortShowStr(this, "已退出登录");
        // The server has dropped the token: a fresh main screen logs in again with the device id.
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an already running MainActivity in
        // the task; finish() then removes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
