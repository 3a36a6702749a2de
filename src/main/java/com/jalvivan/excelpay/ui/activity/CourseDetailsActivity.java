/*
 * Shows one course's detail screen: the title and header image come from the starting Intent's
 * extras, and the button opens a course entry in the first installed app market that CommUtils
 * reports. The presenter is injected in initInject and the layout id comes from getLayout.
 * initViewAndData then fills the title bar and img_tp, which ButterKnife binds from that layout.
 */
package com.jalvivan.excelpay.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpActivity;
import com.jalvivan.excelpay.bean.MarketPkgsBean;
import com.jalvivan.excelpay.ui.activity.contract.CourseDetailsContract;
import com.jalvivan.excelpay.ui.activity.presenter.CourseDetailsPresenter;
import com.jalvivan.excelpay.utils.CommUtils;
import com.jalvivan.excelpay.utils.TitleBarUtils;
import com.jalvivan.excelpay.utils.ToastUtils;
import com.jalvivan.excelpay.utils.Util;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 讲述：课程详情界面
 */
public class CourseDetailsActivity extends BaseMvpActivity<CourseDetailsPresenter> implements CourseDetailsContract.View {

    @BindView(R.id.img_tp)
    ImageView img_tp;

    private Context mContext;
    /**
     * Read from the "professional" extra; when it is null or empty, a tap on the button only shows
     * the no-market toast.
     */
    private String professional;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        professional = getIntent().getStringExtra("professional");
        String name = getIntent().getStringExtra("name");
        String bgUrl = getIntent().getStringExtra("bgUrl");
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        // When the "name" extra is absent or empty, the fixed course-details title is used
        // instead.
        titleBarUtils.setMiddleTitleText(TextUtils.isEmpty(name) ? "课程详情介绍" : name);
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // bgUrl is null when the extra is missing; it is passed to Util.displayBlendImgView
        // together with the local jp_kcxq_bg mipmap.
        Util.displayBlendImgView(mContext, img_tp, bgUrl, R.mipmap.jp_kcxq_bg);
    }

    @Override
    protected int getLayout() {
        return R.layout.course_details_activity;
    }


    @Override
    public void httpCallback(String tab) {

    }

    @Override
    public void httpError(String msg) {

    }

    @OnClick({R.id.tv_ljxx})
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.tv_ljxx:
                ArrayList<MarketPkgsBean> installedMarketPkgs = CommUtils.getInstalledMarketPkgs(mContext);
                // Both conditions must hold. With no market installed, or with no professional
                // value, the same toast appears, so an empty extra looks to the user like a
                // missing app store.
                if (installedMarketPkgs.size() > 0 && !TextUtils.isEmpty(professional)) {
                    // When several markets are installed, only the first in the returned list is
                    // used.
                    MarketPkgsBean bean = installedMarketPkgs.get(0);
                    CommUtils.launchAppDetail(this, professional, bean.getPkgName());
                } else {
                    ToastUtils.shortShowStr(this, "手机暂无应用商店");
                }
                break;
            default:
                break;
        }
    }
}
