/*
 * Shows a fixed long picture with a back button and a buy button. Buy opens VipActivity with
 * CLASS_TYPE set to CLASS_TYPE_BANNER. Everything is set up in onCreate, with no network call.
 */
package com.jalvivan.excelpay.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseActivity;
import com.jalvivan.excelpay.utils.TitleBarUtils;

/**
 * The long promotional picture opened from a home banner, with a buy button to VipActivity.
 */
public class LongPictureActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can locate the buy button.
        setContentView(R.layout.long_picture_activity);
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("课程介绍");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(v -> finish());
        findViewById(R.id.btn_long_picture_buy).setOnClickListener(v -> {
            Intent intent = new Intent(this, VipActivity.class);
            // Both the extra key and its value are VipActivity constants, so the two screens use
            // the same spelling.
            intent.putExtra(VipActivity.CLASS_TYPE, VipActivity.CLASS_TYPE_BANNER);
            startActivity(intent);
        });
    }
}
