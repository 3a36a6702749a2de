/*
 * Shows a server-issued document page in a WebView. After the WebView is configured, a request
 * built from the intent's user id and file type goes to the injected presenter. The URL that comes
 * back in httpCallback(NewWpsUrlResponse) is stored in wpsUrl and loaded. initViewAndData fixes
 * the order, so webView is assigned before any response can be loaded into it. The other contract
 * callbacks do nothing here.
 */
package com.jalvivan.excelpay.ui.activity;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpActivity;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.bean.NewWPSUrlBean;
import com.jalvivan.excelpay.constant.ConstIntent;
import com.jalvivan.excelpay.response.CollectWpsResponse;
import com.jalvivan.excelpay.response.DeleteWpsResponse;
import com.jalvivan.excelpay.response.GetWatchWpsListResponse;
import com.jalvivan.excelpay.response.GetWpsListResponse;
import com.jalvivan.excelpay.response.NewWpsUrlResponse;
import com.jalvivan.excelpay.response.RenameWpsResponse;
import com.jalvivan.excelpay.response.UploadImgResponse;
import com.jalvivan.excelpay.ui.activity.contract.OpenWPSContract;
import com.jalvivan.excelpay.ui.activity.presenter.OpenWPSPresenter;

public class WPSNewActivity extends BaseMvpActivity<OpenWPSPresenter> implements OpenWPSContract.View{

    private String wpsUrl;
    private WebView webView;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_url;
    }


    @Override
    protected void initViewAndData() {
        initView();
        // This runs after initView, so the response callback always finds webView assigned.
        requestWpsUrl();
    }

    /**
     * The extras match what WpsActivity's new-file button puts in: ConstIntent.excel as the type
     * and the stored user id. getStringExtra gives null for an extra that is absent, and that null
     * is copied into the request.
     */
    private void requestWpsUrl() {
        String user_id = getIntent().getStringExtra(ConstIntent.user_id);
        String filetype = getIntent().getStringExtra(ConstIntent.type);
        NewWPSUrlBean newWPSUrlBean = new NewWPSUrlBean();
        NewWPSUrlBean.ParamBean paramBean = new NewWPSUrlBean.ParamBean();
        paramBean.setFiletype(filetype);
        paramBean.setUser_id(user_id);
        newWPSUrlBean.setParam(paramBean);
        // This asks for the first page, with a page size of 10.
        newWPSUrlBean.setPageNum(1);
        newWPSUrlBean.setPageSize(10);
        mPresenter.newWpsUrl(newWPSUrlBean);
    }

    /**
     * Only JsInteration.back writes this field.
     */
    private String mIsAtention;
    public void initView() {
        webView = findViewById(R.id.urlView);
        webView.requestFocusFromTouch();
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event unconsumed, so the WebView still scrolls and
                // handles taps itself.
                return false;
            }
        });
        webView.requestFocus(View.FOCUS_DOWN);
        // 获取当前webView焦点
        webView.requestFocus();
        // 获取webView的触屏事件
        webView.setEnabled(true);
        // 支持js
        webView.getSettings().setJavaScriptEnabled(true);

        // setMixedContentMode exists only from API 21. ALWAYS_ALLOW lets an https page load http
        // resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        }
        //设置默认缩放
        webView.getSettings().setTextZoom(40);

        // Passing false lets images load over the network.
        webView.getSettings().setBlockNetworkImage(false);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient() {
        });

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        loadUrl(wpsUrl);
    }

    private void loadUrl(String url) {

        webView.loadUrl(url);
    }


    /**
     * js调用android的方法返回数据
     */
    public class JsInteration {

        @JavascriptInterface
        public void back(String data) {
            // The data is split on "#" and only the first piece is kept. For example, "a#b" gives
            // "a". A string with no "#" is kept whole, and "" gives "".
            String[] split = data.split("#");
            mIsAtention = split[0];
        }
    }

    @Override
    public void httpError(String msg) {

    }

    @Override
    public void httpCallback(NewWpsUrlResponse result) {
        // The URL is saved in wpsUrl as well as loaded straight away.
        wpsUrl = result.getResult().getWpsUrl();
        loadUrl(wpsUrl);
    }

    @Override
    public void httpCallback(BaseResponse result) {

    }

    @Override
    public void httpUploadCallback(UploadImgResponse result) {

    }

    @Override
    public void httpCallback(GetWpsListResponse result) {

    }

    @Override
    public void httpCollectCallback(CollectWpsResponse result) {

    }

    @Override
    public void httpRenameCallback(RenameWpsResponse result) {

    }

    @Override
    public void httpCallback_Delete(DeleteWpsResponse result) {

    }

    @Override
    public void httpCallback_Watch(GetWatchWpsListResponse result) {

    }
}
