/*
 * Shows a WPS document in a WebView, loading the URL passed under the "url" intent extra when the
 * screen is set up. Of the OpenWPSContract.View callbacks, only the NewWpsUrlResponse one acts. It
 * replaces wpsUrl and loads the new address into the same WebView. Because initView is what
 * assigns webView, any load through loadUrl needs initView to have run first.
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
import com.jalvivan.excelpay.response.CollectWpsResponse;
import com.jalvivan.excelpay.response.DeleteWpsResponse;
import com.jalvivan.excelpay.response.GetWatchWpsListResponse;
import com.jalvivan.excelpay.response.GetWpsListResponse;
import com.jalvivan.excelpay.response.NewWpsUrlResponse;
import com.jalvivan.excelpay.response.RenameWpsResponse;
import com.jalvivan.excelpay.response.UploadImgResponse;
import com.jalvivan.excelpay.ui.activity.contract.OpenWPSContract;
import com.jalvivan.excelpay.ui.activity.presenter.OpenWPSPresenter;

public class WPSLookActivity extends BaseMvpActivity<OpenWPSPresenter> implements OpenWPSContract.View {
    //wps的URL
    private String wpsUrl;
    private WebView webView;
    private String mIsAtention;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        initView();
    }

    private void requestWpsUrl() {
        NewWPSUrlBean newWPSUrlBean = new NewWPSUrlBean();
        NewWPSUrlBean.ParamBean paramBean = new NewWPSUrlBean.ParamBean();
        paramBean.setFiletype("excel");
        paramBean.setUser_id("1");
        newWPSUrlBean.setParam(paramBean);
        newWPSUrlBean.setPageNum(1);
        newWPSUrlBean.setPageSize(10);
        mPresenter.newWpsUrl(newWPSUrlBean);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_url;
    }


    public void initView() {
        // Set by WPSListActivity's watch callback. getStringExtra yields null when the extra is
        // absent.
        wpsUrl = getIntent().getStringExtra("url");
        webView = findViewById(R.id.urlView);
        /**
         * 触摸焦点起作用
         */
        webView.requestFocusFromTouch();
        // Returning false leaves each touch to the WebView's own handling, so scrolling and taps
        // in the page still work.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        webView.requestFocus(View.FOCUS_DOWN);

        webView.requestFocus();
        webView.setEnabled(true);

        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //2.设置Webview的字体
        webView.getSettings().setTextZoom(40);

        //3.设置Webview是否支持加载图片
        webView.getSettings().setBlockNetworkImage(false);
        //4.设置Webview的竖直滚动条是否可用
        //5.设置Webview的水平滚动条是否可用
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);

        //6.设置滚动条的样式
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Lets page scripts open new windows without a user gesture.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient() {
        });
        // A plain WebViewClient keeps navigations inside this WebView instead of handing them to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        //加载需要显示的可网页
        webView.loadUrl(wpsUrl);
    }

    /**
     * Loads into the existing WebView, so initView must already have assigned webView.
     */
    private void loadUrl(String url) {
        webView.loadUrl(url);
    }

    // 接收页面js传来的数据
    public class JsInteration {
        @JavascriptInterface
        public void back(String data) {
            // Keeps the part before the first '#'. For "a#b", mIsAtention becomes "a".
            String[] dataList = data.split("#");
            mIsAtention = dataList[0];

        }
    }

    @Override
    public void httpCallback(BaseResponse baseResponse) {

    }

    @Override
    public void httpError(String error) {

    }

    @Override
    public void httpCallback(NewWpsUrlResponse newWPSUrlResponse) {
        // Replaces the URL taken from the extra and reloads the WebView with the new address.
        wpsUrl = newWPSUrlResponse.getResult().getWpsUrl();
        loadUrl(wpsUrl);
    }

    @Override
    public void httpCallback(GetWpsListResponse response) {

    }

    @Override
    public void httpCallback_Watch(GetWatchWpsListResponse response) {

    }

    @Override
    public void httpCallback_Delete(DeleteWpsResponse response) {

    }

    @Override
    public void httpRenameCallback(RenameWpsResponse response) {

    }

    @Override
    public void httpCollectCallback(CollectWpsResponse response) {

    }

    @Override
    public void httpUploadCallback(UploadImgResponse response) {

    }

}
