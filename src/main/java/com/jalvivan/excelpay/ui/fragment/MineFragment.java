/*
 * Shows the login state and the app version, offers entries to the account screens, and runs a
 * manual update check. onViewCreated finds the views, wires each click and fills the login text
 * from the preferences file "Shared" and CommUtils.isLogin; a CloseTsMessage posted on EventBus
 * refills it. A tap on the version row goes through checkVersion and
 * MineFragmentPresenter.settingVersion to httpCallback or httpError. When an update is found, its
 * URL is stored and the update dialog opens. onViewCreated calls showLogin, which needs
 * mySharedPreferences, so initViewAndData must have run before it.
 */
package com.jalvivan.excelpay.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.excelpay.BuildConfig;
import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpFragment;
import com.jalvivan.excelpay.bean.CloseTsMessage;
import com.jalvivan.excelpay.bean.VersionUpdataBean;
import com.jalvivan.excelpay.response.VersionUpdataResponse;
import com.jalvivan.excelpay.ui.activity.DiscountCouponActivity;
import com.jalvivan.excelpay.ui.activity.HelpFeedbackActivity;
import com.jalvivan.excelpay.ui.activity.LoginActivity;
import com.jalvivan.excelpay.ui.activity.MyCollectionActivity;
import com.jalvivan.excelpay.ui.activity.MyShareActivity;
import com.jalvivan.excelpay.ui.activity.NoteListActivity;
import com.jalvivan.excelpay.ui.activity.SettingActivity;
import com.jalvivan.excelpay.ui.fragment.contract.MineFragmentContract;
import com.jalvivan.excelpay.ui.fragment.presenter.MineFragmentPresenter;
import com.jalvivan.excelpay.utils.CommUtils;
import com.jalvivan.excelpay.utils.MySharedPreferences;
import com.jalvivan.excelpay.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import model.UiConfig;
import model.UpdateConfig;
import update.UpdateAppUtils;

/**
 * 我的: login state and entry, version check, and the entries to the account screens.
 */
public class MineFragment extends BaseMvpFragment<MineFragmentPresenter> implements MineFragmentContract.View {

    /**
     * The hosting activity, used as the Context for intents, toasts, preferences and the CommUtils
     * checks.
     */
    private Context mContext;
    /**
     * Preferences file "Shared": read for userId and written with apkUrl when an update is found.
     */
    private MySharedPreferences mySharedPreferences;
    /**
     * Kept as a field because showLogin rewrites its text on every CloseTsMessage.
     */
    private TextView tv_mine_user;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        // Unregistered in onDestroyView.
        EventBus.getDefault().register(this);
    }

    /**
     * The views are looked up here, once onCreateView has returned the layout.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_mine_user = view.findViewById(R.id.tv_mine_user);
        tv_mine_user.setOnClickListener(v -> {
            // When the user is already logged in, the tap does nothing.
            if (!CommUtils.isLogin(mContext)) {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
        TextView tv_mine_version = view.findViewById(R.id.tv_mine_version);
        // For example, version name 2.1.0 shows 当前版本 v2.1.0.
        tv_mine_version.setText(String.format("当前版本 v%s", CommUtils.getVersionName(mContext)));
        view.findViewById(R.id.ll_mine_version).setOnClickListener(v -> checkVersion());
        view.findViewById(R.id.tv_mine_collection).setOnClickListener(v -> open(MyCollectionActivity.class, null));
        // History and share open the same activity and are told apart only by the type extra.
        view.findViewById(R.id.tv_mine_history).setOnClickListener(v -> open(MyShareActivity.class, "history"));
        view.findViewById(R.id.tv_mine_share).setOnClickListener(v -> open(MyShareActivity.class, "share"));
        view.findViewById(R.id.tv_mine_note).setOnClickListener(v -> open(NoteListActivity.class, null));
        view.findViewById(R.id.tv_mine_coupon).setOnClickListener(v -> open(DiscountCouponActivity.class, null));
        view.findViewById(R.id.tv_mine_help).setOnClickListener(v -> open(HelpFeedbackActivity.class, null));
        view.findViewById(R.id.tv_mine_setting).setOnClickListener(v -> open(SettingActivity.class, null));
        // Sets the first login text; later changes come only through onEvent.
        showLogin();
    }

    /**
     * Starts an account screen; type, when given, goes as the "type" extra (MyShareActivity).
     */
    private void open(Class<?> cls, String type) {
        Intent intent = new Intent(mContext, cls);
        // Without a type, no extra is added at all.
        if (type != null) {
            intent.putExtra("type", type);
        }
        startActivity(intent);
    }

    private void showLogin() {
        // The empty default means a missing key counts as no user ID.
        String userId = (String) mySharedPreferences.getValue("userId", "");
        // Both conditions must hold, so a logged-in state with an empty stored ID still shows the
        // login prompt. For example, userId 1024 shows 用户ID：1024.
        if (CommUtils.isLogin(mContext) && !TextUtils.isEmpty(userId)) {
            tv_mine_user.setText(String.format("用户ID：%s", userId));
        } else {
            tv_mine_user.setText("点击登录");
        }
    }

    /**
     * Runs on the main thread because it changes view text; any CloseTsMessage refreshes the login
     * line, whatever it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseTsMessage message) {
        showLogin();
    }

    private void checkVersion() {
        VersionUpdataBean versionUpdataBean = new VersionUpdataBean();
        // The request carries this app's package name and its current version name.
        versionUpdataBean.setParam(new VersionUpdataBean.VersionUpdataInfo(BuildConfig.APPLICATION_ID,
                CommUtils.getVersionName(mContext)));
        mPresenter.settingVersion(versionUpdataBean);
    }

    @Override
    public void httpCallback(VersionUpdataResponse response) {
        // A failed response shows its message, or 检查更新失败 when the message is empty, and stops
        // there.
        if (!response.isSuccess()) {
            ToastUtils.shortShowStr(mContext, TextUtils.isEmpty(response.getMsg()) ? "检查更新失败" : response.getMsg());
            return;
        }
        VersionUpdataResponse.VersionUpdataInfo result = response.getResult();
        // Each level may be null; any null along the chain, or an empty URL, is reported as
        // already up to date.
        VersionUpdataResponse.UpdateVInfo updateV = result == null ? null : result.getUpdateV();
        String url = updateV == null ? null : updateV.getUrl();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.shortShowStr(mContext, "已是最新版本");
            return;
        }
        // Same dialog as the home tab's check; VideoDetailsActivity shares this apk URL.
        mySharedPreferences.putValue("apkUrl", url);
        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("CUSTOM");
        uiConfig.setCustomLayoutId(R.layout.update_version);
        UpdateConfig updateConfig = new UpdateConfig();
        // result cannot be null here, because a non-empty URL was reached through it. Only the
        // exact string "1" forces the update; "0", "2" or null do not.
        updateConfig.setForce("1".equals(result.getvType()));//版本更新类型 1为强制更新
        UpdateAppUtils.getInstance()
                .apkUrl(url)
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .update();
    }

    @Override
    public void httpError(String msg) {
        // Shows the presenter's error text unchanged.
        ToastUtils.shortShowStr(mContext, msg);
    }

    @Override
    public void onDestroyView() {
        // Balances the register call in initViewAndData. EventBus throws if a subscriber is
        // registered twice, and it keeps a reference to this fragment until unregistered.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
