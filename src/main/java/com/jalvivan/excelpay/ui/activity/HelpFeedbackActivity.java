/*
 * Collects feedback text and an optional contact, then sends them through the presenter. The
 * answer comes back in httpCallback or httpError. submit() refuses blank feedback before any
 * request is made. A successful reply closes the screen, while a failed one keeps it open with the
 * server's message shown so the user can try again.
 */
package com.jalvivan.excelpay.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpActivity;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.bean.FeedBackBean;
import com.jalvivan.excelpay.ui.activity.contract.HelpFeedbackContract;
import com.jalvivan.excelpay.ui.activity.presenter.HelpFeedbackPresenter;
import com.jalvivan.excelpay.utils.TitleBarUtils;
import com.jalvivan.excelpay.utils.ToastUtils;

/**
 * 帮助与反馈: sends the feedback text and an optional contact.
 */
public class HelpFeedbackActivity extends BaseMvpActivity<HelpFeedbackPresenter> implements HelpFeedbackContract.View {

    private Context mContext;
    private EditText et_feedback;
    private EditText et_contact;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_help_feedback;
    }

    @Override
    protected void initViewAndData() {
        // Set before any click handler or callback can use it for toasts.
        mContext = this;
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("帮助与反馈");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_feedback = findViewById(R.id.et_feedback);
        et_contact = findViewById(R.id.et_contact);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * The text is trimmed first, so feedback made only of spaces counts as empty. For example, "
     * " becomes "" and shows the prompt without calling the presenter.
     */
    private void submit() {
        String content = et_feedback.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.shortShowStr(mContext, "请输入反馈内容");
            return;
        }
        // The contact is optional: an empty string is sent as is, not rejected.
        String contact = et_contact.getText().toString().trim();
        FeedBackBean feedBackBean = new FeedBackBean();
        feedBackBean.setParam(new FeedBackBean.FeedBackInfo(content, contact));
        mPresenter.feedBack(feedBackBean);
    }

    @Override
    public void httpCallback(BaseResponse s) {
        // A server-side failure shows the reply's message and leaves the typed text in place for
        // another try.
        if (!s.isSuccess()) {
            ToastUtils.shortShowStr(mContext, s.getMsg());
            return;
        }
        ToastUtils.shortShowStr(mContext, "提交成功");
        finish();
    }

    @Override
    public void httpError(String s) {
        // Transport errors only show the message; the screen stays open and the text is kept.
        ToastUtils.shortShowStr(mContext, s);
    }
}
