/*
 * Launcher screen that records the launch, asks the server for the version and app configuration,
 * and then hands over to MainActivity. initViewAndData raises startNumber and sends selectSplash
 * with the package id and version name. A successful answer with a result stores the two config
 * switches before navigating. A network error navigates without storing anything. Both paths go
 * through openMain.
 */
package com.jalvivan.excelpay.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalvivan.excelpay.BuildConfig;
import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpActivity;
import com.jalvivan.excelpay.bean.AppConfigBean;
import com.jalvivan.excelpay.bean.VersionUpdataBean;
import com.jalvivan.excelpay.response.VersionUpdataResponse;
import com.jalvivan.excelpay.ui.activity.contract.SplashContract;
import com.jalvivan.excelpay.ui.activity.presenter.SplashPresenter;
import com.jalvivan.excelpay.utils.CommUtils;
import com.jalvivan.excelpay.utils.MySharedPreferences;

/**
 * 闪屏 (launcher): counts the launch, runs the version check, keeps the app-config switches,
 * then opens MainActivity. A failed check opens MainActivity as well.
 */
public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashContract.View {

    private MySharedPreferences mySharedPreferences;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.splash_activity;
    }

    @Override
    protected void initViewAndData() {
        mySharedPreferences = new MySharedPreferences(this, "Shared");
        // MainActivity's back press shows the rating dialog on the third launch.
        int startNumber = (int) mySharedPreferences.getValue("startNumber", 0);
        // A missing key counts as 0, so the first launch stores 1 and the third stores 3.
        mySharedPreferences.putValue("startNumber", startNumber + 1);

        VersionUpdataBean versionUpdataBean = new VersionUpdataBean();
        // The request carries BuildConfig.APPLICATION_ID and the installed version name from
        // CommUtils.
        versionUpdataBean.setParam(new VersionUpdataBean.VersionUpdataInfo(BuildConfig.APPLICATION_ID,
                CommUtils.getVersionName(this)));
        mPresenter.selectSplash(versionUpdataBean);
    }

    @Override
    public void httpCallback(VersionUpdataResponse response) {
        // On failure or a null result nothing is written, so isOpenMember and showAppTj keep the
        // values from an earlier launch, if any.
        if (response.isSuccess() && response.getResult() != null) {
            String appConfig = response.getResult().getAppConfig();//app的配置信息
            if (!TextUtils.isEmpty(appConfig)) {
                // The config arrives as a JSON string inside the result and is parsed with
                // fastjson; an empty string skips both writes.
                AppConfigBean appConfigBean = JSON.parseObject(appConfig, AppConfigBean.class);
                //ifPay 是否开启付费模式 0 表示关闭付费 1开启付费
                mySharedPreferences.putValue("isOpenMember", appConfigBean.getIfPay());
                //showAppTj 是否显示相关课程 1显示 0不显示
                mySharedPreferences.putValue("showAppTj", appConfigBean.getShowAppTj());
            }
        }
        openMain();
    }

    @Override
    public void httpError(String s) {
        // A failed check still opens the main screen, so the app does not stay on the splash
        // without a network.
        openMain();
    }

    /**
     * finish() after startActivity removes the splash, so Back from MainActivity does not return
     * to it.
     */
    private void openMain() {
        // Only the first answer navigates.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
