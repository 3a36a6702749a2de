/*
 * Shows a not-logged-in notice. Its button starts LoginActivity and finishes this screen, and the
 * back arrow simply closes it.
 */
package com.jalvivan.excelpay.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseActivity;
import com.jalvivan.excelpay.utils.TitleBarUtils;

/**
 * Tells a logged-out user to log in first and leads to LoginActivity.
 */
public class NotLoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.not_login_activity);
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("未登录");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(v -> finish());
        findViewById(R.id.btn_go_login).setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));
            // Finishing right after starting LoginActivity takes this screen off the back stack,
            // so leaving the login screen does not return here.
            finish();
        });
    }
}
