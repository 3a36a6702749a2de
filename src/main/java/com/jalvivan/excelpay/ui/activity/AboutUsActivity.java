/*
 * Static "about us" screen. It shows the about_us_activity layout under a title bar that reads
 * "关于我们" and has a return icon. Tapping the icon finishes the activity and goes back to the
 * caller.
 */
package com.jalvivan.excelpay.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseActivity;
import com.jalvivan.excelpay.utils.TitleBarUtils;

public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_activity);
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("关于我们");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
