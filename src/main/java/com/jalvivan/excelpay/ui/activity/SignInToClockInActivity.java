/*
 * Daily check-in that lives entirely in local preferences; this file makes no presenter call.
 * signIn formats today's date and compares it with the stored signInDate. Only on a new day does
 * it store the date, raise signInDays by one and redraw through showDays. The same showDays call
 * fills the counter when the screen opens.
 */
package com.jalvivan.excelpay.ui.activity;

import android.widget.TextView;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpActivity;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.ui.activity.contract.SignInToClockInContrace;
import com.jalvivan.excelpay.ui.activity.presenter.SignInToClockInPresenter;
import com.jalvivan.excelpay.utils.MySharedPreferences;
import com.jalvivan.excelpay.utils.TitleBarUtils;
import com.jalvivan.excelpay.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 签到打卡: one check-in per day, kept locally (SP "signInDate" yyyy-MM-dd, "signInDays" count).
 */
public class SignInToClockInActivity extends BaseMvpActivity<SignInToClockInPresenter> implements SignInToClockInContrace.View {

    private MySharedPreferences mySharedPreferences;
    private TextView tv_sign_days;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.sign_in_to_clock_in_activity;
    }

    @Override
    protected void initViewAndData() {
        mySharedPreferences = new MySharedPreferences(this, "Shared");
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("签到打卡");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(v -> finish());
        tv_sign_days = findViewById(R.id.tv_sign_days);
        findViewById(R.id.btn_sign_in).setOnClickListener(v -> signIn());
        showDays();
    }

    private void signIn() {
        // Formatted in the device's default time zone, so two taps on the same local calendar day
        // give the same string and the second is refused.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        if (today.equals(mySharedPreferences.getValue("signInDate", ""))) {
            ToastUtils.shortShowStr(this, "今天已签到");
            return;
        }
        // A running total, not a streak: skipping days never resets it. A missing key reads as 0,
        // so the first check-in shows 1; a stored 3 becomes 4.
        int days = (int) mySharedPreferences.getValue("signInDays", 0);
        mySharedPreferences.putValue("signInDate", today);
        mySharedPreferences.putValue("signInDays", days + 1);
        showDays();
        ToastUtils.shortShowStr(this, "签到成功");
    }

    private void showDays() {
        // The cast expects the Integer that signIn stores; before any check-in the default 0 is
        // shown.
        tv_sign_days.setText(String.format(Locale.CHINA, "已签到 %d 天", (int) mySharedPreferences.getValue("signInDays", 0)));
    }

    /**
     * Empty because no request is sent from this screen.
     */
    @Override
    public void httpCallback(BaseResponse s) {

    }

    @Override
    public void httpError(String s) {
        ToastUtils.shortShowStr(this, s);
    }
}
